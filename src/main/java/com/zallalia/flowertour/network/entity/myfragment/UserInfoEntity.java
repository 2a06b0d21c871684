package com.zallalia.flowertour.network.entity.myfragment;

import java.io.Serializable;

/**
 * The profile details in getMyDetails.
 */
public class UserInfoEntity implements Serializable {

    private String constellation;
    private Integer weight;
    private Integer height;
    private Integer bust;
    private Integer waistline;
    private Integer hipline;

    public String getConstellation() {
        return constellation;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getBust() {
        return bust;
    }

    public Integer getWaistline() {
        return waistline;
    }

    public Integer getHipline() {
        return hipline;
    }
}
