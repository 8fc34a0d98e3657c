package com.c3.jbz.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps EventBus unregistering so a subscriber that was never registered is not unregistered.
 */
public class EventUtil {

    private EventUtil() {
    }

    /**
     * Safe for a subscriber that never registered.
     */
    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
