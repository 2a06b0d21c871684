package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of the SMS code requests; code 0 means the code was sent.
 */
public class Login0ActGetCodeResultEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
