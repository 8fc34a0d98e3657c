/*
 * Makes the status bar icons dark or light by setting or clearing one system UI flag on the
 * window's decor view.
 */
package com.c3.jbz.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class LightStatusBarUtils {

    private LightStatusBarUtils() {
    }

    /**
     * dark true draws the status bar's icons dark, for a light status bar.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // The light status bar flag exists from Android M; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read first so that only this bit changes and the other UI
            // flags stay as they are.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
