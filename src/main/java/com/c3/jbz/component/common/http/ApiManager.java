/*
 * Holds one shared Retrofit, built lazily for the current EC host. It uses Gson for bodies,
 * RxJava2 for call types, and an OkHttp client that runs every request through ServerSetting. A
 * call to init with a different host discards the instance, so the next getInstance builds a new
 * Retrofit for that host. Both static methods lock the class, so a rebuild never interleaves with
 * a host change.
 */
package com.c3.jbz.component.common.http;

import com.c3.jbz.http.ServerSetting;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the component services against the EC host given to init; the server setting can send
 * every request elsewhere.
 */
public class ApiManager {

    private static final String DEFAULT_HOST = "https://ec.mall.example/";
    private static String ecHost = DEFAULT_HOST;
    private static ApiManager instance;
    private final Retrofit retrofit;

    private ApiManager(String host) {
        // The interceptor sits on the client, so every service made by this instance passes
        // through it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
        // Retrofit rejects a base URL that does not end in "/", so one is added when missing.
        retrofit = new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A new host takes effect for the services made after this call.
     */
    public static synchronized void init(String host) {
        // Null, empty or unchanged hosts are ignored, so repeated init calls with the same host
        // keep the current instance.
        if (host != null && !host.isEmpty() && !host.equals(ecHost)) {
            ecHost = host;
            // Services already made from the old instance keep the old host; only getInstance
            // after this point builds against the new one.
            instance = null;
        }
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager(ecHost);
        }
        return instance;
    }

    public <T> T getApiService(Class<T> service) {
        // Each call makes a new proxy; callers may keep the result rather than calling again.
        return retrofit.create(service);
    }
}
