/*
 * Tells whether the user allows this app's notifications, asking through the support library's
 * NotificationManagerCompat.
 */
package com.c3.jbz.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    private NotificationsUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
