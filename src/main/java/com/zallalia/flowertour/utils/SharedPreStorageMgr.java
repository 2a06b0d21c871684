/*
 * Wraps SharedPreferences behind a lazily created singleton. Every method opens the named file in
 * private mode through the protected prefs, which SharedPreUser also reads through, so each call
 * works on whatever file the caller names.
 */
package com.zallalia.flowertour.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，file 为偏好文件名；没有保存过的字符串读出 ""。
 */
public class SharedPreStorageMgr {

    private static SharedPreStorageMgr instance;

    public static synchronized SharedPreStorageMgr getIntance() {
        if (instance == null) {
            instance = new SharedPreStorageMgr();
        }
        return instance;
    }

    protected SharedPreferences prefs(String file, Context context) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getStringValue(String file, Context context, String key) {
        return prefs(file, context).getString(key, "");
    }

    public void saveStringValue(String file, Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after the write already sees the new value.
        prefs(file, context).edit().putString(key, value).apply();
    }

    public void saveBooleanValue(String file, Context context, String key, boolean value) {
        prefs(file, context).edit().putBoolean(key, value).apply();
    }

    public void saveIntegerValue(String file, Context context, String key, int value) {
        prefs(file, context).edit().putInt(key, value).apply();
    }

    /**
     * key 为 null 时清空整个文件，否则只删除该项。
     */
    public void clear(String file, Context context, String key) {
        // A fresh editor is used for each call, and the chosen clear or remove is applied on it.
        SharedPreferences.Editor editor = prefs(file, context).edit();
        (key == null ? editor.clear() : editor.remove(key)).apply();
    }
}
