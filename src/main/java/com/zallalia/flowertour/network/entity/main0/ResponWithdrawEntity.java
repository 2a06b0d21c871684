package com.zallalia.flowertour.network.entity.main0;

/**
 * Reply of saveWithdrawal; code 500 carries a message.
 */
public class ResponWithdrawEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
