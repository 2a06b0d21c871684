package com.zallalia.flowertour.entity.testbannerdata;

/**
 * Reply of getNearby; its only users are NearActivity and NearFragment.
 */
public class NearByEntity {
}
