/*
 * Holds the fields of an outgoing request. A caller creates one, calls only the setters its
 * request needs, and passes it on, so every unset int stays 0 and every unset reference stays
 * null. Getters exist only for page, type, toUserId, sid and tid.
 */
package com.zallalia.flowertour.network.entity.main0;

import com.zallalia.flowertour.network.entity.myfragment.UserBean;

import java.util.List;

/**
 * The common request body: each request sets only the fields it needs.
 */
public class Page {

    private int page;
    private int type;
    /**
     * userId, id, giftId, photoId, statue, platform, content, screenShot, imgs and userBean have
     * setters only, so code can set them here but cannot read them back from this object.
     */
    private int userId;
    private int toUserId;
    private int sid;
    private int tid;
    private int id;
    private int giftId;
    private int photoId;
    private int statue;
    private int platform;
    private String content;
    private String screenShot;
    private List<String> imgs;
    private UserBean userBean;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
