/*
 * Reads a profile's constellation and five body sizes as read-only values. It is Serializable so
 * it can be carried inside the Serializable records that hold it.
 */
package com.zallalia.flowertour.network.entity.myfragment;

import java.io.Serializable;

/**
 * The profile details in getMyDetails; a size the user never set reads 0.
 */
public class UserInfoEntity implements Serializable {

    private String constellation;
    /**
     * Primitive ints, unlike the Integer fields of UpdateUserFrom3, so null cannot appear here.
     */
    private int weight;
    private int height;
    private int bust;
    private int waistline;
    private int hipline;

    public String getConstellation() {
        return constellation;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public int getBust() {
        return bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getHipline() {
        return hipline;
    }
}
