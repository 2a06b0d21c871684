package com.zallalia.flowertour.main3.entity;

/**
 * The common reply: code, with type and status telling the reason of a refusal.
 */
public class BaseEntity {

    private int code;
    private String msg;
    private int type;
    private String status;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
