/*
 * Keeps long-lived subscriptions in one static CompositeSubscription. add registers a non-null
 * subscription, and remove takes it out and unsubscribes it. Both calls ignore null.
 */
package com.zallalia.flowertour.rxjava;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 统一保存 RxBus 等长期订阅；remove 时会取消该订阅。
 */
public class RxSubscriptions {

    private static final CompositeSubscription subscriptions = new CompositeSubscription();

    public static void add(Subscription s) {
        if (s != null) {
            subscriptions.add(s);
        }
    }

    public static void remove(Subscription s) {
        if (s != null) {
            subscriptions.remove(s);
        }
    }
}
