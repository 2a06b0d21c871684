/*
 * Window helpers for activities.
 */
package com.zallalia.flowertour.main3.activity.base;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕相关。
 */
public class ScreenUtils {

    /** 全屏显示（隐藏状态栏） */
    public static void fullScreen(Activity activity) {
        // Mask and value are both FLAG_FULLSCREEN, so only that flag is set and the other window
        // flags stay as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
