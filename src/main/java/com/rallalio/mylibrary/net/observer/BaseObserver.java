/*
 * Turns each server reply wrapped in BaseResponse, and each stream error, into a small set of
 * callbacks that subclasses fill in. onNext sends code 1 to onSuccess with the data, sends code -1
 * with a message containing "超时" to a toast and the tokenIsExpired hook, and sends every other
 * reply to onFail. onError sorts the Throwable by type into an ExceptionReason toast through
 * onException, or treats an ApiException by the same "超时" rule, then calls onFinish. onSubscribe,
 * onComplete, tokenIsExpired and onFinish do nothing unless overridden; onFail and onSuccess must
 * be implemented.
 */
package com.rallalio.mylibrary.net.observer;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.mylibrary.net.exception.ApiException;
import com.rallalio.mylibrary.net.exception.ExceptionReason;
import com.rallalio.mylibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        // Code 1 is the only success value; the data is handed over as it is, even if null.
        if (tBaseResponse.getCode()==1) {
            onSuccess(tBaseResponse.getData());
        }else if (tBaseResponse.getCode()==-1&&tBaseResponse.getMessage().contains("超时")){
            ToastUtils.show(tBaseResponse.getMessage());
            tokenIsExpired();
        } else {
            onFail(tBaseResponse.getMessage());
        }
    }

    /**
     * 登录过期
     */
    public void  tokenIsExpired(){}

    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match wins; SocketTimeoutException is a subclass
        // of InterruptedIOException, so socket timeouts land on CONNECT_TIMEOUT.
        if (e instanceof HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        }else if (e instanceof ApiException){
            // The same "超时" rule as in onNext is applied to the exception message, with an
            // empty-message guard; other ApiExceptions go to onFail, not to onException.
            if (!TextUtils.isEmpty(e.getMessage())&&e.getMessage().contains("超时")){
                ToastUtils.show(e.getMessage());
                tokenIsExpired();
            } else {
                onFail(e.getMessage());
            }
        }
         else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // onFinish runs after every onError branch, but never after onNext or onComplete.
        onFinish();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 错误回调
     */
    public void onException(ExceptionReason reason) {
        // Subclasses that override this method replace these toasts; an unlisted reason shows the
        // same toast as UNKNOWN_ERROR.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.show("链接失败,请检查网络");
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.show("连接超时");
                break;
            case BAD_NETWORK:
                ToastUtils.show("HTTP错误");
                break;
            case PARSE_ERROR:
                ToastUtils.show("解析错误");
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.show("未知错误");
                break;
        }
    }

    /**
     * 出错处理结束后调用
     */
    public void onFinish() {

    }

    public abstract void onFail(String  msg);

    public abstract void onSuccess(T response);

}
