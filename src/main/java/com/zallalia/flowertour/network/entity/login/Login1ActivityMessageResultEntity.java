/*
 * Read-only reply fields with no setters, so they are filled only from outside. user has the same
 * type as the user in the registerOrLogin reply.
 */
package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of register_next; code 0 registers, 500 carries a message.
 */
public class Login1ActivityMessageResultEntity {

    private int code;
    private String msg;
    private String token;
    private Login0ActSubmitResultEntityUserBean user;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public Login0ActSubmitResultEntityUserBean getUser() {
        return user;
    }
}
