/*
 * Registers an OkHttp-based loader with Glide so that GlideUrl loads are fetched as InputStreams
 * through OkHttp; the @GlideModule annotation lets Glide's annotation processor find this class.
 */
package com.c3.jbz.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A plain builder gives OkHttp's default timeouts and no interceptors; loader-wide client
        // settings belong here.
        OkHttpClient client = new OkHttpClient.Builder().build();
        /**
         * Glide的默认网络访问框架从HttpURLConnection替换为OKHttp。
         * 会将GlideUrl作为参数 获取InputStream
         */
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
