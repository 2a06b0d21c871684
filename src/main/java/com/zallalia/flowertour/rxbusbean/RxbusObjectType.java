package com.zallalia.flowertour.rxbusbean;

/**
 * RxBus 事件类型。
 */
public enum RxbusObjectType {
    single
}
