/*
 * Exposes methods that JavaScript running in a WebView can call. saveImageBase64 logs its JSON
 * argument under the "Android" tag and parses it with Gson into a SaveImageBean.
 */
package com.c3.jbz.component.common.web;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

public class AndroidJsInvoker {
    public static final String tag = "Android";
    private static final int THUMB_SIZE = 150;


    private Handler handler;
    private Context context;

    public AndroidJsInvoker(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @JavascriptInterface
    public void saveImage(String str) {

    }

    @JavascriptInterface
    public void saveImageBase64(String str) {
        Log.i(tag, "saveImageBase64:" + str);
        Gson gson = new Gson();
        // Gson returns null for a null string and throws JsonSyntaxException for malformed JSON.
        SaveImageBean saveImageBean = gson.fromJson(str, SaveImageBean.class);
    }
}
