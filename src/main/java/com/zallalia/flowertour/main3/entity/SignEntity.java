/*
 * Reply of the sign-in call; only its message text is read.
 */
package com.zallalia.flowertour.main3.entity;

/**
 * Reply of singed.
 */
public class SignEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
