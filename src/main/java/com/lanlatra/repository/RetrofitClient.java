/*
 * Builds one Retrofit instance on the first create call and reuses it for every API proxy. Gson
 * converts bodies, and callbacks of enqueued calls run on the main executor.
 */
package com.lanlatra.repository;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.meimanyuan.app.R;

import app.core.MainApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server, at the base-URL setting (R.string.base_url); answers arrive on the main thread.
 */
public final class RetrofitClient {

    private static volatile Retrofit retrofit;

    private RetrofitClient() {
    }

    public static <T> T create(Class<T> api) {
        if (retrofit == null) {
            Context app = MainApplication.companion.a();
            // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so the base_url
            // resource must keep its trailing slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(app.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ContextCompat.getMainExecutor(app))
                    .build();
        }
        // Each call returns a new proxy for the interface, but every proxy shares this instance's
        // base URL, converter and executor.
        return retrofit.create(api);
    }
}
