/*
 * Starts a location request and reports the last known location entry straight away, if one
 * exists. When no entry is available yet, the listener is not called at all, and this code does
 * not retry.
 */
package com.zallalia.flowertour.location;

import android.content.Context;

import com.zallalia.flowertour.main3.utils.AndroidLocationManager;

/**
 * 定位一次并把结果交给监听；没有定位结果时不回调。
 */
public class LocalSend {

    public static void start(Context context, LyChatLocalListener listener) {
        AndroidLocationManager manager = AndroidLocationManager.getInstance(context);
        manager.startLocation();
        // The entry is read immediately after startLocation, so it may come from an earlier fix
        // rather than the one just requested.
        AndroidLocationManager.LocationResultEntry entry = manager.getLastLocationEntry();
        if (entry != null) {
            // getState fills both the province and the state arguments, and the address goes into
            // businessAreas.
            listener.onResult(entry.getLatitude(), entry.getLongitude(), entry.getState(), entry.getDistrict(),
                    entry.getState(), entry.getCityName(), entry.getAddress());
        }
    }
}
