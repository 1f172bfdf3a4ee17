/*
 * Wraps each ApiService call in a static method that subscribes the given observer, running the
 * request on the io scheduler and delivering results on the Android main thread. All methods share
 * one ApiService instance made at class load from RetrofitServiceManager. They all funnel through
 * setSubscribe, so threading is set in one place. BaseObserver<T> consumes the BaseResponse<T>
 * wrapper, so callers are typed by the payload alone.
 */
package com.rallalio.videocut.net;

import android.util.Log;

import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.videocut.bean.FetchVideoBean;
import com.rallalio.videocut.bean.PayBean;
import com.rallalio.videocut.bean.PayListBean;
import com.rallalio.videocut.bean.PayOrder;
import com.rallalio.videocut.bean.PhoneLoginResponse;
import com.rallalio.videocut.bean.PlaceOrderBean;
import com.rallalio.videocut.bean.PlaceOrderResponse;
import com.rallalio.videocut.bean.UserAgreementBean;
import com.rallalio.videocut.util.ChannelUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 网络请求入口类
 */
public class HttpEngine {
    /**
     * Created once when the class loads, and reused by every request method.
     */
    private static ApiService apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 获取验证码
     */
    public static void getCode(String phoneNumberOrEmail, MyObserver<List<Object>> mObserver) {
        // A MyObserver is passed where setSubscribe expects a BaseObserver, so MyObserver must be
        // a subtype of it.
        setSubscribe(apiService.getCode(phoneNumberOrEmail), mObserver);
    }

    /**
     * 手机号验证码登陆
     */
    public static void phoneLogin(String phoneNumberOrEmail, String code, MyObserver<PhoneLoginResponse> mObserver) {
        Log.e("appdev", "chanel->" + ChannelUtil.getChanelCode());
        // The channel code is read afresh on each login and sent as register_source.
        setSubscribe(apiService.mobileLogin(phoneNumberOrEmail, code, ChannelUtil.getChanelCode()), mObserver);
    }

    /**
     * 获取用户协议
     */
    public static void getUserAgreement(BaseObserver<UserAgreementBean> mObserver) {
        setSubscribe(apiService.getUserAgreement("1"), mObserver);
    }

    /**
     * 获取隐私政策
     */
    public static void getPrivacyPolicy(BaseObserver<UserAgreementBean> mObserver) {
        setSubscribe(apiService.getUserAgreement("2"), mObserver);
    }

    /**
     * 视频解析
     */
    public static void fetchVideo(String url, BaseObserver<FetchVideoBean> mObserver) {
        setSubscribe(apiService.fetchVideo(url), mObserver);
    }

    /**
     * 用户信息
     */
    public static void getUserInfo(BaseObserver<UserInfoResponse> mObserver) {
        setSubscribe(apiService.getUserInfo(), mObserver);
    }


    /**
     * 充值列表
     */
    public static void getPayList(BaseObserver<PayListBean> mObserver) {
        setSubscribe(apiService.getPayList(), mObserver);
    }

    /**
     * 支付
     */
    public static void pay(PayOrder payOrder, BaseObserver<PayBean> mObserver) {
        setSubscribe(apiService.pay(payOrder), mObserver);
    }


    /**
     * 支付宝支付
     */
    public static void aliPay(PayOrder payOrder, BaseObserver<AliPayResponse> mObserver) {
        setSubscribe(apiService.aliPay(payOrder), mObserver);
    }


    /**
     * 充值下单
     */
    public static void placeOrder(PlaceOrderBean placeOrderBean, BaseObserver<PlaceOrderResponse> mObserver) {
        // Placing an order is a separate call from pay, and nothing here chains the two, so
        // callers must run them in order.
        setSubscribe(apiService.placeOrder(placeOrderBean), mObserver);
    }


    /**
     * 设置订阅 进入io线程，获取数据，回到主线程，添加订阅
     */
    private static <T> void setSubscribe(Observable<BaseResponse<T>> o, BaseObserver<T> mObserver) {
        // The Retrofit Observable is cold and sends its request only at this subscribe, so each
        // engine call fires the request at once. The observer then runs on the main thread and can
        // update views directly.
        o.subscribeOn(Schedulers.io())//请求在新的线程
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程更显UI
                .subscribe(mObserver);
    }


}
