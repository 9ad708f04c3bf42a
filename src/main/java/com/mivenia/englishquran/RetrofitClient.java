/*
 * Builds a single Retrofit instance the first time it is needed, aimed at BASE_URL with Gson
 * converting JSON bodies. Callers get it through getInstance() and then ask it for typed Api
 * proxies with getApi().
 */
package com.mivenia.englishquran;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, for the package server's Api.
 */
public class RetrofitClient {

    /** The package server. Here it is the stand-in in stubs/, on this machine's loopback. */
    public static final String BASE_URL = "http://127.0.0.1:8765/";

    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The method is synchronized so that two threads calling it at once, before the instance
     * exists, cannot both see null and build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Each call makes a new Api proxy, but every proxy shares this one Retrofit's base URL and
     * converter.
     */
    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
