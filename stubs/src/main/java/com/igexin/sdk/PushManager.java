// Stand-in for the GeTui client SDK's PushManager (com.igexin.sdk): the push service is not rebuilt, so initialising it registers nothing and no client id is issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
