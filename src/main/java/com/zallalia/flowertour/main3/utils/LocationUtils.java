/*
 * Gives the current coordinates from the shared AndroidLocationManager without creating it.
 */
package com.zallalia.flowertour.main3.utils;

/**
 * 当前位置的经纬度。
 */
public class LocationUtils {

    /**
     * 刷新并返回当前经纬度 {纬度, 经度}；定位管理器尚未创建或还没有定位结果时返回 null。
     */
    public static double[] getCurrentLocationLatLng() {
        AndroidLocationManager manager = AndroidLocationManager.peekInstance();
        if (manager == null) {
            return null;
        }
        // Each call registers the listener again and seeds from the last known fixes, so the pair
        // returned is whatever entry exists right after that, possibly none.
        manager.startLocation();
        AndroidLocationManager.LocationResultEntry entry = manager.getLastLocationEntry();
        return entry == null ? null : new double[]{entry.getLatitude(), entry.getLongitude()};
    }
}
