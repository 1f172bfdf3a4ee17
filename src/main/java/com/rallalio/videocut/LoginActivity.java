/*
 * Logs the user in with a phone number and an SMS code. The get-code button checks for a
 * non-empty, 11-character number, calls HttpEngine.getCode and starts a 60-second countdown once
 * the server confirms. The login button checks the phone, the code and the agreement checkbox in
 * that order, then calls HttpEngine.phoneLogin; on success SPUtils stores the login flag, token
 * and nickname and the screen finishes. regToWx creates the WeChat api object that wxLogin uses,
 * so it must be called first. The countdown timer is cancelled in onDestroy.
 */
package com.rallalio.videocut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.bean.PhoneLoginResponse;
import com.rallalio.videocut.databinding.AcitivityLoginBinding;
import com.rallalio.videocut.net.HttpEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<AcitivityLoginBinding>{

    private IWXAPI api;
    private CountDownTimer timer;

    @Override
    protected void initData() {
        initListener();
    }

    private void timeDown(){
        // A 60-second countdown that updates the label once per second. The get-code click
        // listener stays active while it runs; a new code restarts the countdown.
        if (timer != null) {
            timer.cancel();
        }
        // 60000 ms in total with a tick every 1000 ms; integer division rounds down, so 59500 ms
        // left shows 59.
        timer = new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeTv.setText("还剩"+millisUntilFinished/1000+"秒");
            }

            @Override
            public void onFinish() {
                binding.getCodeTv.setText("重新获取");
            }
        }.start();
    }

    private void initListener() {
        // The checkbox is kept as the view's selected state, which the login button reads.
        binding.agreeCheckImg.setOnClickListener(v -> binding.agreeCheckImg.setSelected(!binding.agreeCheckImg.isSelected()));

        binding.userAgreementTv.setOnClickListener(v -> {
            // The number passed, 1 or 2 here, selects the document PrivacyPolicyActivity shows.
            PrivacyPolicyActivity.goToPrivacyActivity(this,1);
        });

        binding.pracyTv.setOnClickListener(v -> {
            PrivacyPolicyActivity.goToPrivacyActivity(this,2);
        });

        binding.getCodeTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())){
                ToastUtils.show("请输入手机号");
                return;
            }
            // Only the length is checked; the content is not.
            if (binding.phoneEdit.getText().toString().length()!=11){
                ToastUtils.show("请输入正确手机号");
                return;
            }

            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(this) {

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(List<Object> response) {
                    ToastUtils.show("发送成功");
                    // The countdown starts only after the server reports success, so a failed
                    // request leaves the label unchanged.
                    timeDown();
                }
            });
        });

        binding.loginTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())){
                ToastUtils.show("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())){
                ToastUtils.show("请输入验证码");
                return;
            }

            // Checked after both fields, so empty-field toasts come first.
            if (!binding.agreeCheckImg.isSelected()){
                ToastUtils.show("请同意用户协议，隐私政策");
                return;
            }
            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(), new MyObserver<PhoneLoginResponse>(this) {
                @Override
                public void onSuccess(PhoneLoginResponse response) {
                    ToastUtils.show("登陆成功");
                    // Login data is written before finishing so the next screen can read it.
                    saveLoginUser(response);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }

    private void saveLoginUser(PhoneLoginResponse userBean){
        SPUtils.setHasLogin(this,true);
        SPUtils.setAccessToken(this,userBean.getToken());
         SPUtils.setUserName(this,userBean.getNickname());
    }

    
    public void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    
    public void wxLogin() {//跳整个微信登陆授权的方法
        // Reads api, which is null until regToWx has run.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; state is returned unchanged in the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);//微信授权
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick does not touch the views after destroy.
        if (timer!=null){
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
