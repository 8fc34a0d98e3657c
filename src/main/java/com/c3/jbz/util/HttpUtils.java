/*
 * Starts an asynchronous GET for a URL through OkHttp and leaves reading the body, tracking
 * progress and handling failure to the caller's Callback.
 */
package com.c3.jbz.util;

import com.c3.jbz.http.ServerSetting;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Downloads url in the background; the callback reads the body as it arrives.
     */
    public static void downProgressFile(String url, Callback callback) {
        // A new client is built for every call, and each one carries the ServerSetting
        // interceptor.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
