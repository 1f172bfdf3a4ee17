/*
 * Checks the code field of each JSON response body and turns any value other than 1 into an
 * ApiException carrying the server's msg.
 */
package com.rallalio.mylibrary.net.intercepter;

import com.rallalio.mylibrary.net.exception.ApiException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleErrorInterceptor extends ResponseBodyInterceptor {

    @Override
    Response intercept(Response response, String url, String responseStr) {

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // optInt yields 0 when code is absent, so such a body is treated as an error. A body
            // that is not JSON, or one missing msg, is only printed and passes through.
            int code = jsonObject.optInt("code");

            if (1!=code) {
                String msg = jsonObject.getString("msg");
                throw new ApiException(code, msg);
            } else {
                return response;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

}
