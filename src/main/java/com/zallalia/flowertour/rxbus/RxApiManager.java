/*
 * Keeps one shared map from tags to request subscriptions; get creates the single instance on its
 * first call.
 */
package com.zallalia.flowertour.rxbus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 按标记保存网络请求的订阅。
 */
public class RxApiManager {

    private static RxApiManager instance;

    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static synchronized RxApiManager get() {
        if (instance == null) {
            instance = new RxApiManager();
        }
        return instance;
    }

    /**
     * Adding under an equal tag replaces the stored subscription without unsubscribing the old
     * one.
     */
    public synchronized void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }
}
