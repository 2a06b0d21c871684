/*
 * Tracks activities in a lazily created, process-wide singleton. addActivity pushes an activity;
 * currentActivity returns the last one pushed, or null when the stack is empty; finishActivity
 * removes one and finishes it unless it is already finishing.
 */
package com.zallalia.flowertour.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录已创建、未销毁的 Activity，最后加入的为当前 Activity。
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity added twice stays
            // in the stack once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
