package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of registerOrLogin. type "0" main, "1" fill in the profile, "2" upload the video, "3"/"4" audit states.
 */
public class Login0ActSubmitResultEntity {

    private int code;
    private String msg;
    private String type;
    private String token;
    private Login0ActSubmitResultEntityUserBean user;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public Login0ActSubmitResultEntityUserBean getUser() {
        return user;
    }
}
