// The app's call-kit addition: prefs helper on plain SharedPreferences named by the file argument (same files as SharedPreStorageMgr).
package io.rong.callkit.utils;

import android.content.Context;

public class SharedPreUserInfoRong {
    private static final SharedPreUserInfoRong INSTANCE = new SharedPreUserInfoRong();

    public static SharedPreUserInfoRong getIntance() {
        return INSTANCE;
    }

    /** "" when nothing is stored. */
    public String getStringValue(String file, Context context, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public void saveStringValue(String file, Context context, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public int getIntegerValue(String file, Context context, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void saveIntegerValue(String file, Context context, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
