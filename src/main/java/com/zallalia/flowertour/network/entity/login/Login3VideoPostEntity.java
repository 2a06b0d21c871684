package com.zallalia.flowertour.network.entity.login;

/**
 * Body of addAudit (getRegisterLogin); its only user is Login2VideoActivity: the uploaded avatar and video addresses.
 */
public class Login3VideoPostEntity {

    private String avatar;
    private String video;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
