/*
 * Callback that receives a location's coordinates and its place names.
 */
package com.zallalia.flowertour.location;

/**
 * 定位结果回调。
 */
public interface LyChatLocalListener {
    void onResult(double latitude, double longitude, String province, String district, String state,
                  String city, String businessAreas);
}
