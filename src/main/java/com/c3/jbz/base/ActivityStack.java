/*
 * Keeps one shared list of live activities. Activities add and remove themselves through onCreate
 * and onDestroy. popAllExceptInstance finishes every other listed activity.
 */
package com.c3.jbz.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack get() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        activities.add(activity);
    }

    public void onDestroy(Activity activity) {
        // Removes the first occurrence only; an activity added twice stays listed once.
        activities.remove(activity);
    }

    /**
     * Finishes every other activity, so only the given one is left.
     */
    public void popAllExceptInstance(Activity activity) {
        // Iterates over a copy so entries can be removed inside the loop; the check compares by
        // identity.
        for (Activity other : new ArrayList<>(activities)) {
            if (other != activity) {
                activities.remove(other);
                other.finish();
            }
        }
    }
}
