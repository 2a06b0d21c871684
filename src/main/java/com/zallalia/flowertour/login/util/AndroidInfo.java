/*
 * Static accessors for the device brand and model as reported by android.os.Build.
 */
package com.zallalia.flowertour.login.util;

import android.os.Build;

/**
 * 设备信息。
 */
public class AndroidInfo {

    /** 手机厂商 */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
