/*
 * While the user is logged in, adds the stored access token as a token header to each outgoing
 * request; otherwise the request goes on unchanged.
 */
package com.rallalio.mylibrary.net.intercepter;

import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        if (SPUtils.isLogin(MyLibraryApp.getApplication())) {
            String token = SPUtils.getAccessToken(MyLibraryApp.getApplication());
            // addHeader appends rather than replaces, so an existing token header would be kept
            // alongside the new one.
            request = chain.request().newBuilder().addHeader("token", token).build();
        } else {
            request = chain.request().newBuilder().build();
        }
        return chain.proceed(request);
    }
}
