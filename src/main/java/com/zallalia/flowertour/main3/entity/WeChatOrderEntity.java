/*
 * Holds the WeChat order fields parsed from the JSON text in AlipayEntityWeChat.msg. It is
 * read-only after parsing, and every value is a String.
 */
package com.zallalia.flowertour.main3.entity;

/**
 * The WeChat order carried as JSON in AlipayEntityWeChat.msg.
 */
public class WeChatOrderEntity {

    private String partnerId;
    private String prepayId;
    /**
     * The field name must match the JSON key for the value to be filled; a name that differs
     * leaves it null.
     */
    private String packageValue;
    private String nonceStr;
    /**
     * Kept as text like the other fields, so no number conversion happens here.
     */
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
