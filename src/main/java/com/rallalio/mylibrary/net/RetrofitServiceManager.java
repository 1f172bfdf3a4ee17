/*
 * Builds one shared Retrofit instance over an OkHttp client with fixed timeouts and three
 * interceptors, and hands out service proxies from it. The instance lives in a holder class, so it
 * is created on the first getInstance call, and class initialization runs only once.
 */
package com.rallalio.mylibrary.net;

import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.net.intercepter.HandleErrorInterceptor;
import com.rallalio.mylibrary.net.intercepter.HeaderInterceptor;
import com.rallalio.mylibrary.net.intercepter.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {
    private static final int DEFAULT_READ_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    /**
     * Timeouts are in seconds: 10 to connect, and 30 for each read or write.
     */
    private static final int DEFAULT_CONNECT_TIME = 10;

    /** The system property api.host (e.g. http://127.0.0.1:8089) overrides the build's API_HOST. */
    private static final String BASE_URL = System.getProperty("api.host", BuildConfig.API_HOST);


    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;


    private RetrofitServiceManager() {
        // Interceptors run in the order they are added on the way out, so HandleErrorInterceptor
        // sees the response last, after the header and logging ones.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                .addInterceptor(new HandleErrorInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();

        // Gson converts request and response bodies, and the RxJava2 adapter lets service methods
        // return RxJava types.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
