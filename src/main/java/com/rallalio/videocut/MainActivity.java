/*
 * Hosts the bottom-navigation screen and shows a consent dialog while SPUtils reports a first-open
 * flag. The dialog's two linked titles open PrivacyPolicyActivity with type 1 or 2, but only when
 * a network connection is present. Agreeing clears the flag, and cancelling finishes the activity.
 * The activity is subscribed to EventBus from onCreate to onDestroy, so an AudioEvent switches the
 * selected tab to the dashboard. PictureReViewActivity posts one such event after saving. A back
 * press finishes the activity only when it comes within two seconds of the previous one.
 */
package com.rallalio.videocut;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.databinding.ActivityMainBinding;
import com.rallalio.videocut.dialog.UserAgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always shows the hint: the current time is far more than 2000 past zero.
     */
    private long firstTime = 0;
    private UserAgreementDialog coustermDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Binds the bottom bar to the navigation controller, so selecting a menu item navigates to
        // the destination with the same ID. This is what lets toSecondTab change screens just by
        // setting the selected item.
        NavigationUI.setupWithNavController(binding.navView, navController);
        // Paired with the unregister in onDestroy. EventBus delivers only to public methods
        // annotated with Subscribe, such as toSecondTab.
        EventBus.getDefault().register(this);
        // The dialog appears on every launch until sureClick stores false.
        if (SPUtils.getIsFirstOpen(this))
            showDialog();
    }

    private void showDialog() {
        SpannableStringBuilder tips = new SpannableStringBuilder();
        tips.append("　本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        tips.append("　我们承诺：");
        tips.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        tips.append("为保障我们的APP正常功能使用，我们将会申请：存储权限，摄像头权限，相册权限。\n");
        tips.append("　在使用本产品之前，请您阅读本产品的");

        // start is the length before the title and end the length after it, so both spans cover
        // exactly the title characters. With SPAN_EXCLUSIVE_EXCLUSIVE, the text appended
        // afterwards is not pulled into them.
        int start = tips.length();
        tips.append("《用户协议》");
        int end = tips.length();
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the page only when connected, because PrivacyPolicyActivity requests its
                // text through HttpEngine. Type 1 selects the user agreement branch there.
                if (NetWorkUtil.currentNetConn(MainActivity.this))
                    PrivacyPolicyActivity.goToPrivacyActivity(MainActivity.this,1);
                else
                    ToastUtils.show("请确认网络连接");
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color))
                , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.append("和");
        int start1 = tips.length();
        tips.append("《隐私政策》");
        int ens1 = tips.length();
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Type 2 falls to the else branch in PrivacyPolicyActivity, which requests and
                // shows the privacy policy.
                if (NetWorkUtil.currentNetConn(MainActivity.this))
                    PrivacyPolicyActivity.goToPrivacyActivity(MainActivity.this,2);
                else
                    ToastUtils.show("请确认网络连接");
            }
        }, start1, ens1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color))
                , start1, ens1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");
        // Cancelling finishes this activity without changing the flag, so the dialog shows again
        // on the next launch.
        coustermDialog = new UserAgreementDialog(tips, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this, false);
            }
        });
        // The dialog is added as a fragment with commitAllowingStateLoss, which, unlike commit,
        // does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(coustermDialog, "dialog").commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSecondTab(AudioEvent audioEvent) {
        // Changes the tab 100 ms later, through a Runnable posted on the navigation view's message
        // queue, rather than immediately inside the event callback.
        binding.navView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.navView.setSelectedItemId(R.id.navigation_dashboard);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // Example: presses at t and t+1500 finish the activity. Presses at t and t+2500 show the
        // hint again and reset firstTime to t+2500.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(MainActivity.this, getString(R.string.exit_hint),
                    Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            finish();
        }
    }
}
