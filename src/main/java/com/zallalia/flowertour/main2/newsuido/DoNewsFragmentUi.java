/*
 * Shows the connection status in the news fragment's now_status label.
 */
package com.zallalia.flowertour.main2.newsuido;

import android.view.View;

import com.zallalia.flowertour.main2.NewsFragment;
import com.zallalia.flowertour.rxbusbean.ConnectStatus;

/**
 * 消息页的融云连接状态：未连接时在 now_status 显示状态文字，连接成功（value 0）后隐藏。
 */
public class DoNewsFragmentUi {

    public static void doUistatus(NewsFragment fragment, ConnectStatus status) {
        // The method returns without doing anything while the label reference is null.
        if (fragment.now_status == null) {
            return;
        }
        // The text is set even when the label is about to be hidden.
        fragment.now_status.setText(status.getMessage());
        fragment.now_status.setVisibility(status.getValue() == 0 ? View.GONE : View.VISIBLE);
    }
}
