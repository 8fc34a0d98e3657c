/*
 * Static-only helper that sends error messages to Android's log under the caller's tag.
 */
package com.c3.jbz.base.ui.util;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    /**
     * Log.e refuses a null message, so null is logged as "null".
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
