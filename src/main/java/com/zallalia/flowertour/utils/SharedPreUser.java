/*
 * Adds a boolean read to SharedPreStorageMgr, with its own singleton separate from the parent's. A
 * key that was never saved, for example through saveBooleanValue, reads as false.
 */
package com.zallalia.flowertour.utils;

import android.content.Context;

/**
 * 用户习惯设置（如是否已同意协议），与 SharedPreStorageMgr 同样按文件名存取。
 */
public class SharedPreUser extends SharedPreStorageMgr {

    private static SharedPreUser instance;

    public static synchronized SharedPreUser getIntance() {
        if (instance == null) {
            instance = new SharedPreUser();
        }
        return instance;
    }

    public boolean getBooleanValue(String file, Context context, String key) {
        return prefs(file, context).getBoolean(key, false);
    }
}
