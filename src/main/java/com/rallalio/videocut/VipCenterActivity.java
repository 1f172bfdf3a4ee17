/*
 * Shows VIP plans in a three-column grid, fills prices from the server's plan list and lets the
 * user pick a plan and a payment channel. Pressing pay places an order for the plan at
 * selectedIndex, asks the server for Alipay parameters for that order, and runs PayTask on a
 * worker thread whose result returns through mHandler to the main thread. An Alipay status of 9000
 * or a WxPaySuccess event from EventBus both refresh the user's VIP info from the server and set
 * isPaySuccess. That flag decides whether back leaves at once or first shows the exit tips dialog.
 */
package com.rallalio.videocut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayResult;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.adapter.VipDetailAdapter;
import com.rallalio.videocut.bean.PayListBean;
import com.rallalio.videocut.bean.PayOrder;
import com.rallalio.videocut.bean.PlaceOrderBean;
import com.rallalio.videocut.bean.PlaceOrderResponse;
import com.rallalio.videocut.dialog.NoVipTipsDialog;
import com.rallalio.videocut.net.HttpEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description Vip充值界面
 */
public class VipCenterActivity extends AppCompatActivity {

    /**
     * The same id is used to create the WeChat API, to re-register it on refresh and as
     * PayReq.appId, so all three stay in step.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private ImageView imgBack;
    private RelativeLayout aliLayout;
    private RelativeLayout wechatLayout;
    private TextView aliPayMoney;
    private TextView wechatPayMoney;
    private TextView tvRechargeLevel;
    private TextView tvPay;
    private ImageView aliSelected;
    private ImageView wechatSelected;
    /**
     * Holds "ali" or "wechat", switched by the two layout clicks; "ali" matches the selected icon
     * that initView sets first.
     */
    private String payWay = "ali";
    private TextView tvVipLevel;
    private TextView mTvExpiredTime;
    private RecyclerView recycleView;
    private VipDetailAdapter vipDetailAdapter;
    private IWXAPI api;
    /**
     * Set by either payment success path and read by the back icon and onBackPressed; nothing here
     * sets it back to false.
     */
    private boolean isPaySuccess = false;
    /**
     * Index into the adapter's data, set by initListState or an item click; if no plan is named 年卡
     * it keeps its default 0.
     */
    private int selectedIndex;
    private List<PayListBean.ListsBean> infoBeanList;
    /**
     * A Handler built without a Looper binds to the constructing thread, here the main thread that
     * creates the activity, so handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // msg.obj carries the Map returned by payV2 in launchAliPay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 9000 代表支付宝支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    refreshVipInfo();
                    isPaySuccess = true;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        initView();
        regToWx();
        getVipDetail();
        initListener();
        refreshVipInfo();
        getPayType();
    }

    private void initListener() {
        // Marks only the tapped plan as selected, clears the rest, and shows the tapped plan's
        // name and both prices.
        vipDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedIndex = position;
                tvRechargeLevel.setText("充值: " + vipDetailAdapter.getItem(position).getName());
                for (int i = 0; i < vipDetailAdapter.getData().size(); i++) {
                    if (i == position) {
                        vipDetailAdapter.getItem(position).setSelected(true);
                        aliPayMoney.setText("¥" +vipDetailAdapter.getItem(position).getZfb_price());
                        wechatPayMoney.setText("¥" +vipDetailAdapter.getItem(position).getWx_price());
                    } else {
                        vipDetailAdapter.getItem(i).setSelected(false);
                    }
                }
                // A full refresh redraws both the newly selected item and the one that lost its
                // flag.
                vipDetailAdapter.notifyDataSetChanged();
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "ali";
                wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                aliSelected.setBackgroundResource(R.mipmap.vip_selected);
            }
        });
        wechatLayout.setOnClickListener(view -> {
            payWay = "wechat";
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed, so the icon and the system back behave alike.
                if (isPaySuccess) {
                    finish();
                } else {
                    showExitTipsDialog();
                }
            }
        });
    }

    /**
     * Builds a one-entry goods list from the plan at selectedIndex; on success the response's type
     * and order id go straight into the Alipay request.
     */
    private void placeOrder() {
        List<PlaceOrderBean.GoodsBean> list = new ArrayList<>();
        PlaceOrderBean.GoodsBean goodsBean = new PlaceOrderBean.GoodsBean(1, vipDetailAdapter.getItem(selectedIndex).getId());
        list.add(goodsBean);
        HttpEngine.placeOrder(new PlaceOrderBean(list, 0, 1), new BaseObserver<PlaceOrderResponse>() {
            @Override
            public void onSuccess(PlaceOrderResponse response) {
                aliPay(response.getType(), response.getOrder_id());
            }

            @Override
            public void onFail(String message){

            }
        });
    }

    /**
     * Second request: turns the placed order into a PayOrder and gets back the config that
     * launchAliPay passes to the Alipay SDK.
     */
    private void aliPay(String type, String orderId) {
        PayOrder payOrder = new PayOrder(type, orderId, 3, 3);
        HttpEngine.aliPay(payOrder, new BaseObserver<AliPayResponse>() {
            @Override
            public void onSuccess(AliPayResponse response) {
                launchAliPay(response);
            }

            @Override
            public void onFail(String message){

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Before any successful payment, back opens the tips dialog; its cancel button is what
        // finishes the activity.
        if (isPaySuccess) {
            super.onBackPressed();
        } else {
            showExitTipsDialog();
        }
    }

    private void initView() {
        // Registering here pairs with the unregister in onDestroy, so wxPaySuccess is delivered
        // only while the activity exists.
        EventBus.getDefault().register(this);
        imgBack = findViewById(R.id.imgBack);
        aliPayMoney = findViewById(R.id.tvAliAmount);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        aliLayout = findViewById(R.id.aliLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        tvRechargeLevel = findViewById(R.id.tvRechargeLevel);
        aliSelected = findViewById(R.id.aliSelected);
        wechatSelected = findViewById(R.id.wechatSelected);
        tvVipLevel = findViewById(R.id.tvVipLevel);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvPay = findViewById(R.id.tvPay);
        recycleView = findViewById(R.id.recycleView);
        vipDetailAdapter = new VipDetailAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(VipCenterActivity.this, 3));
        recycleView.setAdapter(vipDetailAdapter);
        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);

        // Uses the cached VIP flag so the header is right at once, before refreshVipInfo answers.
        boolean isVip = SPUtils.isVip(VipCenterActivity.this);
        if (!isVip) {
            tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
            mTvExpiredTime.setVisibility(View.INVISIBLE);
        }
    }

    private void getVipDetail() {
    }

    /**
     * A null or empty plan list returns early, leaving the grid empty and selectedIndex untouched.
     */
    private void getPayType() {
        HttpEngine.getPayList(new BaseObserver<PayListBean>() {
            @Override
            public void onSuccess(PayListBean response) {
                if (response.getLists() == null) return;
                if (response.getLists().size() == 0) return;
                initListState(response);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Scans every plan: the one named 年卡 becomes selected and supplies the shown name and prices,
     * all others are cleared. For three plans with 年卡 at index 1, selectedIndex becomes 1 and both
     * price labels show that plan's prices; if several share the name, the last one sets the text
     * and index.
     */
    private void initListState(PayListBean response) {
        infoBeanList = response.getLists();
        int size = infoBeanList.size();
        for (int i = 0; i < size; i++) {
            // 默认选中年卡
            if (infoBeanList.get(i).getName().equals("年卡")) {
                tvRechargeLevel.setText("充值: " + infoBeanList.get(i).getName());
                aliPayMoney.setText("¥" + infoBeanList.get(i).getZfb_price());
                wechatPayMoney.setText("¥" + infoBeanList.get(i).getWx_price());
                selectedIndex = i;
                infoBeanList.get(i).setSelected(true);
            } else {
                infoBeanList.get(i).setSelected(false);
            }
        }
        // The adapter holds these same bean objects, which the item click handler later mutates.
        vipDetailAdapter.setList(infoBeanList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshVipInfo's callbacks and the
     * flag update run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess success) {
        refreshVipInfo();
        isPaySuccess = true;
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result Map is
     * posted back as a Message.
     */
    private void launchAliPay(AliPayResponse aliPayResponse) {
        // 支付宝支付需在子线程中调用，结果通过 mHandler 回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask homeTabActivityPayTask = new PayTask(VipCenterActivity.this);
                Map<String, String> result = homeTabActivityPayTask.payV2(aliPayResponse.getConfig(), true);
                Message msg = new Message();
                // Must match the 1000 checked in handleMessage, or the result is ignored.
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Fills a WeChat PayReq from fields prepared by the server; packageValue is the fixed
     * "Sign=WXPay" value and api must already exist from regToWx.
     */
    private void launchWechatPay(WeChartPayResponse weChartPayResponse) {
        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = weChartPayResponse.getPartnerid();
        request.prepayId = weChartPayResponse.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChartPayResponse.getNoncestr();
        request.timeStamp = weChartPayResponse.getTimestamp();
        request.sign = weChartPayResponse.getSign();
        api.sendReq(request);
    }

    /**
     * A nonzero is_vip shows the formatted expiration time and caches the flag; only the VIP
     * branch writes the cache. expiration_time must be a numeric string, since Long.parseLong
     * throws NumberFormatException otherwise.
     */
    private void refreshVipInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                boolean isVip = response.getIs_vip()!=0;
                if (isVip) {
                    mTvExpiredTime.setVisibility(View.VISIBLE);
                    mTvExpiredTime.setText("到期时间:" + AppUtil.formatTime(Long.parseLong(response.getExpiration_time())));
                    SPUtils.setVip(VipCenterActivity.this, response.getIs_vip());
                } else {
                    tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void onFail(String message){
                // The server's failure message is shown as a toast; the header keeps its current
                // text.
                ToastUtils.show(message);
            }
        });
    }

   private void regToWx() {
       // Creates the API with the app id; the receiver re-registers that id whenever the refresh
       // action is broadcast.
       api = WXAPIFactory.createWXAPI(VipCenterActivity.this, WX_APP_ID, true);
       registerReceiver(new BroadcastReceiver() {
           @Override
           public void onReceive(Context context, Intent intent) {
               api.registerApp(WX_APP_ID);
           }
       }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
   }

    private void showExitTipsDialog() {
        // Cancel closes the activity; sure does nothing, so the user stays on the page.
        NoVipTipsDialog dialog = new NoVipTipsDialog();
        dialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                finish();
            }

            @Override
            public void sureIsClick() {

            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity's state is
        // saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
    }

    private void aliPay() {
    }

    private void wechatPay() {
    }
}
