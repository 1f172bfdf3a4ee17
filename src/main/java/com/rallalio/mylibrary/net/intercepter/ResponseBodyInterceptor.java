package com.rallalio.mylibrary.net.intercepter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads each response body as text and hands it, with the request url, to
 * {@link #intercept(Response, String, String)}. The body given on is rebuilt from the same bytes, so
 * it stays readable for Retrofit. An unchecked exception thrown by the subclass (ApiException)
 * leaves the call and reaches the caller's onError.
 */
public abstract class ResponseBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType contentType = body.contentType();
        // bytes() reads the whole body and closes the original, freeing the connection.
        byte[] bytes = body.bytes();
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        String text = new String(bytes, charset);
        Response rebuilt = response.newBuilder()
                .body(ResponseBody.create(contentType, bytes))
                .build();
        return intercept(rebuilt, chain.request().url().toString(), text);
    }

    abstract Response intercept(Response response, String url, String body);
}
