/*
 * Gathers device and location details for one request. Every field has a setter and none has a
 * getter, so the object is filled and then sent.
 */
package com.zallalia.flowertour.network.entity.main0.activity;

/**
 * Body of distance (updateUserInfo): the device and location details.
 */
public class UserPhoneInfo {

    private String address;
    private String apiLv;
    private String appVersion;
    /**
     * Boxed Double, so latitude and longitude stay null when unset instead of reading 0.0 as a
     * primitive would.
     */
    private Double latitude;
    private Double longitude;
    private String brand;
    private String phoneCode;
    /**
     * pkgDate and platform are primitive ints and read 0 when never set, unlike the nullable
     * coordinates.
     */
    private int pkgDate;
    private int platform;
    private String mac;
    private String city;
    private String country;
    private String model;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApiLv(String apiLv) {
        this.apiLv = apiLv;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPkgDate(int pkgDate) {
        this.pkgDate = pkgDate;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
