/*
 * Keeps one process-wide instance that listens to the platform LocationManager on each enabled
 * provider and turns the newest fix into a LocationResultEntry. The entry holds the coordinates
 * and, when a Geocoder is available, the place names. startLocation first seeds from each
 * provider's last known location and then registers the listener on the main looper. Fixes from
 * both paths go through the synchronized update, which drops nulls and fixes older than the one
 * already held. getInstance must be called once with a Context before peekInstance returns
 * anything but null.
 */
package com.zallalia.flowertour.main3.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 用系统 LocationManager 定位，并在有 Geocoder 时解析出国家、省、市、区和地址。
 */
public class AndroidLocationManager {

    /**
     * Set only by getInstance and never cleared.
     */
    private static AndroidLocationManager instance;

    /**
     * The application context is stored, so the singleton holds no activity.
     */
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Kept only to compare fix times in update.
     */
    private Location lastLocation;
    private LocationResultEntry lastEntry;

    /**
     * A single listener object is used for all providers, so one removeUpdates call in stop
     * unregisters all of them.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            update(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private AndroidLocationManager(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized AndroidLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidLocationManager(context);
        }
        return instance;
    }

    /**
     * Unlike getInstance this never creates the manager, so callers get null until some code has
     * called getInstance.
     */
    static synchronized AndroidLocationManager peekInstance() {
        return instance;
    }

    /**
     * 开始监听定位（需已获得定位权限），并先取各定位源最近一次的位置。
     */
    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        // Only providers enabled at this moment are used; a provider enabled later is not picked
        // up until startLocation runs again.
        for (String provider : locationManager.getProviders(true)) {
            try {
                update(locationManager.getLastKnownLocation(provider));
                // Asks for updates no more often than every 60,000 ms and after at least 100 m of
                // movement.
                locationManager.requestLocationUpdates(provider, 60 * 1000L, 100f, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * 最近一次定位结果，还没有定位到时为 null。
     */
    public synchronized LocationResultEntry getLastLocationEntry() {
        return lastEntry;
    }

    private synchronized void update(Location location) {
        // Equal times pass the check. For example, if the held fix has time 1000 and the incoming
        // one has 900, the incoming fix is ignored.
        if (location == null || (lastLocation != null && lastLocation.getTime() > location.getTime())) {
            return;
        }
        lastLocation = location;
        LocationResultEntry entry = new LocationResultEntry(location.getLatitude(), location.getLongitude());
        // The reverse lookup blocks inside this synchronized method on the calling thread, which
        // for listener callbacks is the main looper.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    entry.country = a.getCountryName();
                    entry.state = a.getAdminArea();
                    // When the address has no locality, the city falls back to the sub-admin area.
                    entry.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    entry.district = a.getSubLocality();
                    // getMaxAddressLineIndex is -1 when the address has no lines, so address stays
                    // null.
                    entry.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The entry is published only after geocoding, so readers see either a finished entry or
        // the previous one.
        lastEntry = entry;
    }

    /**
     * The coordinates are fixed at construction; the place fields are filled only by update and
     * stay null when geocoding gives nothing.
     */
    public static class LocationResultEntry {
        private final double latitude;
        private final double longitude;
        private String country;
        private String state;
        private String city;
        private String district;
        private String address;

        LocationResultEntry(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCountry() {
            return country;
        }

        /** 省 */
        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        /**
         * Returns the same value as getCity.
         */
        public String getCityName() {
            return city;
        }

        /** 区县 */
        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }
}
