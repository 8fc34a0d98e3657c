/*
 * Maps three page names to empty event objects and posts the match on the default EventBus.
 */
package com.c3.jbz.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a page event name into its event and posts it on the default EventBus.
 */
public class EventManager {

    private EventManager() {
    }

    /**
     * An unknown name posts nothing.
     */
    public static void doEvent(String event) {
        // A null or unmatched name leaves target null, so nothing is posted.
        Object target = null;
        if ("mallIndex".equals(event)) {
            target = new GoHomeEvent();
        } else if ("ucenterIndex".equals(event)) {
            target = new GoUcentertEvent();
        } else if ("shopCart".equals(event)) {
            target = new GoShopCartEvent();
        }
        if (target != null) {
            EventBus.getDefault().post(target);
        }
    }
}
