package com.zallalia.flowertour.network.entity.login;

/**
 * The account in the login and register replies; LoginDataSpSaveUtil stores id, gender and isaudit.
 */
public class Login0ActSubmitResultEntityUserBean {

    private int id;
    private int gender;
    private int isaudit;
    private String imtoken;

    public int getId() {
        return id;
    }

    public int getGender() {
        return gender;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public String getImtoken() {
        return imtoken;
    }
}
