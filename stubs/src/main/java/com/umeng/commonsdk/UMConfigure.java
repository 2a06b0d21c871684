// Stand-in for Umeng analytics (com.umeng.umsdk:common): the served AAR fails bytecode verification under Robolectric; analytics is a service not rebuilt.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) Log.i("UMConfigure", "preInit " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.i("UMConfigure", "init " + channel);
    }
}
