/*
 * Event object for RxBus with setters but no getters, so subscribers can act only on its arrival
 * and type, not on its contents.
 */
package com.zallalia.flowertour.rxbusbean;

/**
 * 会话列表需要更新的事件。
 */
public class NewsFragmentConversationNoty {

    private String sender;
    private String receiver;
    private RxbusObjectType eventType;

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setEventType(RxbusObjectType eventType) {
        this.eventType = eventType;
    }
}
