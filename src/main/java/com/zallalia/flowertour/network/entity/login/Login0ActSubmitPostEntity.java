package com.zallalia.flowertour.network.entity.login;

/**
 * Body of registerOrLogin: the mobile number and the SMS code.
 */
public class Login0ActSubmitPostEntity {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
