package com.zallalia.flowertour.main3.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log that forward a message only while LOG_ENABLE is true, and it
 * is a true constant, so every call logs. showLog logs at info level under the tag "LogUtils", and
 * String.valueOf turns a null message into the text "null".
 */
public class LogUtils {

    private static final boolean LOG_ENABLE = true;

    private static final String TAG = "LogUtils";

    public static void showLog(String msg) {
        i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLE)
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE)
            Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE)
            Log.e(tag, msg);
    }

}
