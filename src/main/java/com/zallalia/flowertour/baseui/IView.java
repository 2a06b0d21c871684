/*
 * Contract for screens that can show a progress message, given as text or a string resource, and
 * dismiss it.
 */
package com.zallalia.flowertour.baseui;

/**
 * 显示/关闭加载进度的界面。
 */
public interface IView {

    void showProgress(String msg);

    void showProgress(int msgResID);

    void dismissProgress();
}
