/*
 * Declares the Retrofit endpoints of the shop API. Each returns an RxJava Observable of a
 * BaseResponse that wraps the typed payload. Form-encoded calls send their arguments as named form
 * fields, while the payment and order calls send a bean as the request body. HttpEngine builds one
 * implementation of this interface and subscribes to these Observables.
 */
package com.rallalio.videocut.net;

import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.videocut.bean.FetchVideoBean;
import com.rallalio.videocut.bean.PayBean;
import com.rallalio.videocut.bean.PayListBean;
import com.rallalio.videocut.bean.PayOrder;
import com.rallalio.videocut.bean.PhoneLoginResponse;
import com.rallalio.videocut.bean.PlaceOrderBean;
import com.rallalio.videocut.bean.PlaceOrderResponse;
import com.rallalio.videocut.bean.UserAgreementBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 统一网络请求接口
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/shopapi/login/captcha")
    Observable<BaseResponse<List<Object>>> getCode(@Field("mobile") String phoneNumberOrEmail);

    /**
     * register_source carries the channel code that HttpEngine supplies on login.
     */
    @FormUrlEncoded
    @POST("/shopapi/register/login")
    Observable<BaseResponse<PhoneLoginResponse>> mobileLogin(@Field("mobile") String phoneNumberOrEmail,
                                                             @Field("code") String code,
                                                             @Field("register_source") String register_source);

    /**
     * type selects the document: HttpEngine passes "1" for the user agreement and "2" for the
     * privacy policy.
     */
    @GET("shopapi/config/getPolicyAgreement")
    Observable<BaseResponse<UserAgreementBean>> getUserAgreement(@Query("type") String type);

    @FormUrlEncoded
    @POST("/shopapi/video/send")
    Observable<BaseResponse<FetchVideoBean>> fetchVideo(@Field("url") String url);

    @POST("/shopapi/user/centre")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();


    @GET("/shopapi/goods/lists")
    Observable<BaseResponse<PayListBean>> getPayList();


    @POST("/shopapi/pay/prepay")
    Observable<BaseResponse<PayBean>> pay(@Body PayOrder payOrder);

    /**
     * Posts to the same prepay path as pay but parses the reply as AliPayResponse instead of
     * PayBean.
     */
    @POST("/shopapi/pay/prepay")
    Observable<BaseResponse<AliPayResponse>> aliPay(@Body PayOrder payOrder);

    @POST("/shopapi/order/placeOrder")
    Observable<BaseResponse<PlaceOrderResponse>> placeOrder(@Body PlaceOrderBean placeOrderBean);

}
