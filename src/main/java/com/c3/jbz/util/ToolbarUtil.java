/*
 * Paints the status bar in the given colour on devices that allow it.
 */
package com.c3.jbz.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class ToolbarUtil {

    private ToolbarUtil() {
    }

    /**
     * Colours the status bar.
     */
    public static void setColor(Activity activity, int color) {
        // setStatusBarColor exists from Lollipop, and the window paints that colour only when it
        // draws the system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
