/*
 * Stand-in for com.blankj.utilcode.util.ActivityUtils of utilcode 1.30.7: the served class can't
 * be loaded without AndroidX's fragment AAR, which the support-library app can't take. Only the
 * members that are called: getTopActivity (the app) and isActivityAlive (utilcode's own activity
 * tracking, which getTopActivity goes through).
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Build;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity on top, from utilcode's activity tracking that Utils.init started.
     */
    public static Activity getTopActivity() {
        return UtilsBridge.getTopActivity();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }
}
