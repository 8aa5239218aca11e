/*
 * Static forwarding to EventBus.getDefault(), so every caller shares one bus. An event passed to
 * sendEvent reaches the subscribers registered through register, for example the plain string
 * posted after a one-click login.
 */
package com.zalvetra.zyysqtk.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
