/*
 * Keeps one process-wide stack of live activities, created eagerly when the class loads.
 * Activities are added and removed as they are created and destroyed, can be looked up by exact
 * class, and can be finished one at a time or all together.
 */
package com.zalvetra.zyysqtk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用内 Activity 栈，BaseMVPActivity 在创建和销毁时登记
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束并移出指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 栈中该类的实例，没有则为 null
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Compares the exact runtime class, so a subclass of cls does not match; iteration
            // runs from the earliest added, so the oldest matching instance is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束所有 Activity，退出应用
     */
    public void appExit() {
        // Walks a copy, so changes to the stack during the loop cannot disturb the iteration; the
        // stack is emptied afterwards whatever finish does.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
