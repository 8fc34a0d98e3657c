/*
 * OkHttp interceptor that reads the jbz.server system property on every request. When the value
 * parses, it rewrites the request URL's scheme, host and port to it before passing the request on.
 */
package com.c3.jbz.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: when the system property "jbz.server" holds an address such as
 * http://127.0.0.1:8080/, every request, absolute Api URLs included, goes to that address with its
 * own path and query. Unset, the code's own hosts stand.
 */
public class ServerSetting implements Interceptor {

    public static final String KEY = "jbz.server";

    public static HttpUrl server() {
        String server = System.getProperty(KEY);
        // HttpUrl.parse returns null for a malformed value, so a bad setting acts like no setting.
        return server == null ? null : HttpUrl.parse(server);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = server();
        if (server != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
