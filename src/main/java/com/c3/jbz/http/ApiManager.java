/*
 * Lazily builds one shared Retrofit instance and hands out service interfaces from it. The first
 * getInstance call reads the domain from C3App and fixes it as the base URL. Every request passes
 * through ServerSetting, with a 15 second connect timeout and a 30 second read timeout. Bodies are
 * converted with Gson and returned as RxJava 2 types.
 */
package com.c3.jbz.http;

import com.c3.jbz.app.C3App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services. Relative Api paths resolve against the mall's domain as it
 * is at the first call; the server setting can send every request elsewhere.
 */
public class ApiManager {

    private static ApiManager instance;
    private final Retrofit retrofit;

    private ApiManager() {
        String domain = C3App.getInstance().getDomain();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerSetting())
                .build();
        // Retrofit rejects a base URL whose path lacks a trailing slash, hence the appended '/'.
        retrofit = new Retrofit.Builder()
                .baseUrl(domain.endsWith("/") ? domain : domain + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }
}
