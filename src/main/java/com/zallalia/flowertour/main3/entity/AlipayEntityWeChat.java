package com.zallalia.flowertour.main3.entity;

/**
 * Reply of pay read as an SDK order: msg is the Alipay order string or the WeChat order JSON.
 */
public class AlipayEntityWeChat {

    private double code;
    private String msg;

    public double getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
