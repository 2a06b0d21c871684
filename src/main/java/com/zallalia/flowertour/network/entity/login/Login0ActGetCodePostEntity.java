package com.zallalia.flowertour.network.entity.login;

/**
 * Body of getSmsCode and of the two sendcode requests: the mobile number and the captcha token.
 */
public class Login0ActGetCodePostEntity {

    private String mobile;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
