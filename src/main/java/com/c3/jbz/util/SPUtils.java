/*
 * Gives the whole app one handle on the private SharedPreferences file named jbz, with string and
 * boolean reads and writes. The handle is made lazily and is tied to the current C3App instance.
 */
package com.c3.jbz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.c3.jbz.app.C3App;

/**
 * The app's saved settings, in one SharedPreferences file.
 */
public class SPUtils {

    private static SPUtils instance;
    /**
     * Kept only so getInstance can tell whether the handle still belongs to the current
     * application object.
     */
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("jbz", Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application.
     */
    public static synchronized SPUtils getInstance() {
        // The handle is rebuilt whenever C3App.getInstance() is no longer the context it was made
        // from, so each new application object gets its own handle.
        if (instance == null || instance.context != C3App.getInstance()) {
            instance = new SPUtils(C3App.getInstance());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
