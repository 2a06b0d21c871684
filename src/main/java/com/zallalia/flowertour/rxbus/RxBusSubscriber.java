/*
 * Forwards each received event to onEvent, ignores completion and prints errors. After onError the
 * stream ends and no further events arrive.
 */
package com.zallalia.flowertour.rxbus;

import rx.Subscriber;

/**
 * RxBus 事件的订阅者，事件交给 onEvent 处理。
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    protected abstract void onEvent(T t);
}
