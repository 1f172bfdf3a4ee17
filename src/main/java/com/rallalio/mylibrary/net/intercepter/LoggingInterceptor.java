package com.rallalio.mylibrary.net.intercepter;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs every call: method, url, status code, time taken and the start of the response body. The
 * body is peeked, so it stays readable.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";
    private static final long MAX_BODY_LOG = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- FAILED " + request.method() + " " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        String body = response.body() == null ? "" : response.peekBody(MAX_BODY_LOG).string();
        Log.d(TAG, "<-- " + response.code() + " " + request.method() + " " + request.url()
                + " (" + tookMs + "ms) " + body);
        return response;
    }
}
