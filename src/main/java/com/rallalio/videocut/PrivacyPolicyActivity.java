/*
 * Shows either the user agreement or the privacy policy, chosen by the integer "type" extra. A
 * value of 1 selects the agreement. Any other value selects the policy, including the default 0
 * when the extra is absent. The title is set at once, then the matching text is requested through
 * HttpEngine and rendered from HTML into a scrollable TextView on success. On failure the content
 * stays empty.
 */
package com.rallalio.videocut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.videocut.bean.UserAgreementBean;
import com.rallalio.videocut.net.HttpEngine;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private ImageView backImg;
    private TextView title;
    private TextView contentTv;
    private int type;

    /**
     * MainActivity passes 1 or 2. See initData for how other values fall through to the policy.
     */
    public static void goToPrivacyActivity(Context context, int type) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initView();
        initData();
    }

    private void initView() {
        contentTv = findViewById(R.id.contentTv);
        title = findViewById(R.id.title);
        backImg = findViewById(R.id.backImg);
    }

    protected void initData() {
        // ScrollingMovementMethod lets the TextView scroll content longer than its own height.
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        type=getIntent().getIntExtra("type",0);
        // Only an exact 1 picks the agreement, so a missing extra shows the privacy policy.
        if (type==1) {
            title.setText("用户协议");
            getUserAgreement();
        }else {
            title.setText("隐私政策");
            getPrivacyPolicy();
        }
        backImg.setOnClickListener(v -> finish());
    }

    private void getUserAgreement() {
        HttpEngine.getUserAgreement(new BaseObserver<UserAgreementBean>() {
            @Override
            public void onFail(String error) {
                Log.e("kwalker","message");
            }

            @Override
            public void onSuccess(UserAgreementBean response) {
                // The content is HTML, so Html.fromHtml turns its tags into spans before the text
                // is displayed.
                contentTv.setText(Html.fromHtml(response.getContent()));
            }
        });
    }

    private void getPrivacyPolicy() {
        HttpEngine.getPrivacyPolicy(new BaseObserver<UserAgreementBean>() {
            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess(UserAgreementBean response) {
                contentTv.setText(Html.fromHtml(response.getContent()));
            }
        });
    }

}
