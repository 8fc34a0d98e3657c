/*
 * A single instance, created when the class loads, holds a stack that addActivity appends to.
 * AppExit walks that stack from the first activity added to the last, finishes each one that is
 * not already finishing, and then empties the stack so that a later exit starts from nothing.
 */
package com.c3.jbz.base.ui;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the activities that registered, so that the app can close them all on exit.
 */
public class AppManager {

    /**
     * Eager creation means getAppManager never returns null and needs no locking.
     */
    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes every registered activity that is still open.
     */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references to the finished activities, so they are not kept alive by
        // this singleton.
        activityStack.clear();
    }
}
