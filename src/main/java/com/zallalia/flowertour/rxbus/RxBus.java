/*
 * Wraps one shared subject: post pushes any object into it, and toObservable hands out a stream
 * limited to one type.
 */
package com.zallalia.flowertour.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 发送事件，toObservable 按类型接收（在发送的线程上回调）。
 */
public class RxBus {

    /**
     * volatile makes the double-checked lock in getDefault see a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * Serialized so that posts from several threads arrive one at a time. A PublishSubject replays
     * nothing, so late subscribers miss earlier events.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
