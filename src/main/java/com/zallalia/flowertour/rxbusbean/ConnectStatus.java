/*
 * Event object for RxBus. sender, receiver and eventType can only be set, while subscribers can
 * also read value and message.
 */
package com.zallalia.flowertour.rxbusbean;

/**
 * 融云连接状态改变事件。
 */
public class ConnectStatus {

    private String sender;
    private String receiver;
    private RxbusObjectType eventType;
    /**
     * An int, so it reads 0 if the poster never sets it.
     */
    private int value;
    private String message;

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setEventType(RxbusObjectType eventType) {
        this.eventType = eventType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
