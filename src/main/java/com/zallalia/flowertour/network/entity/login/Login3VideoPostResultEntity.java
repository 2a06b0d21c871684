package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of addAudit (getRegisterLogin); its only user is Login2VideoActivity. code 0 means the material was taken.
 */
public class Login3VideoPostResultEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
