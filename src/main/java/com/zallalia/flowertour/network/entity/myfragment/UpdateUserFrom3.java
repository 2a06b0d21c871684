/*
 * Collects profile changes before they are sent: text fields, body sizes, place names and
 * coordinates. Every field has a setter and none has a getter or an initial value, so a caller
 * sets just the parts being changed.
 */
package com.zallalia.flowertour.network.entity.myfragment;

import java.math.BigDecimal;

/**
 * Body of updateInfo; unset numbers stay null and are left out.
 */
public class UpdateUserFrom3 {

    private String avatar;
    /**
     * A String, so its format is whatever the caller writes.
     */
    private String birthday;
    private String nickname;
    private String slogan;
    private String constellation;
    /**
     * Integer rather than int, so these five sizes can stay null and differ from an explicit 0.
     */
    private Integer bust;
    private Integer waistline;
    private Integer hipline;
    private Integer weight;
    private Integer height;
    private String state;
    private String city;
    private String district;
    private String country;
    /**
     * BigDecimal keeps the decimal digits exactly as given, unlike the Double used by
     * UserPhoneInfo.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String address;

    /**
     * Each setter stores its argument as is, so passing null clears a value set earlier.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setBust(Integer bust) {
        this.bust = bust;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public void setHipline(Integer hipline) {
        this.hipline = hipline;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
