/*
 * Reads the current account's details from one reply: a message, the user record, profile details,
 * photos and four counts, each of which reads 0 when absent.
 */
package com.zallalia.flowertour.network.entity.myfragment;

import java.util.List;

/**
 * Reply of getMyDetails; msg "success" on success.
 */
public class MyDetailsEntity {

    private String msg;
    private UserBean user;
    /**
     * This is the myfragment UserInfoEntity in this same package, not the main0 class of the same
     * name.
     */
    private UserInfoEntity userInfo;
    private List<PhoneListBean> photoList;
    private int followCount;
    private int toCount;
    private int accessCount;
    private int giftCount;

    public String getMsg() {
        return msg;
    }

    public UserBean getUser() {
        return user;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public List<PhoneListBean> getPhotoList() {
        return photoList;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getToCount() {
        return toCount;
    }

    public int getAccessCount() {
        return accessCount;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
