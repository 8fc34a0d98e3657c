/*
 * Loads a given url instead of the customer-service page by overriding loadPage. The two start
 * methods put the url, an optional title and a copied storage map into the intent. loadPage reads
 * them back, hands any storage map to the frame and then loads the url.
 */
package com.c3.jbz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A web page in the web page frame. It opens a url (extra "url", as component links send it, or
 * "webUrl" with a "title", as the agreement links send it); the entries of the map given to start
 * are written to the page's localStorage.
 */
public class WebActivity extends KfWebActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_WEB_URL = "webUrl";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_STORAGE = "localStorage";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * title null keeps the page's own title.
     */
    public static void start(Activity activity, String url, String title, Map<String, String> localStorage) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_STORAGE, localStorage == null ? null : new HashMap<>(localStorage)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadPage() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        // Falls back to "webUrl" when "url" is missing or empty.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(EXTRA_WEB_URL);
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        tvTitle.setText(title);
        Serializable storage = intent.getSerializableExtra(EXTRA_STORAGE);
        // A missing extra is null, which fails instanceof, so no storage is set.
        if (storage instanceof Map) {
            frame.setLocalStorage((Map<String, String>) storage);
        }
        frame.load(url);
    }
}
