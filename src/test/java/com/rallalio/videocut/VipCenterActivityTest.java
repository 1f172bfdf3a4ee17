/*
 * Drives the VIP center as reached from MainActivity: before each test a user logs in, the first
 * home item is tapped, and the started intent opens VipCenterActivity. Tests count successful
 * responses in the HttpLog tag to learn when the user-centre, order and prepay requests have
 * returned. They check the plan list and the payment choices, swap the activity's private handler
 * to capture the payment SDK's answer, and answer the leave-unpaid dialog. A WeChat pay-success
 * event on EventBus must cause a second user-centre load, after which back closes without asking.
 */
package com.rallalio.videocut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.dialog.NoVipTipsDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The VIP center, opened from the home gate by a logged-in user who is not VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    /**
     * Text the VIP level field holds while the user is not VIP.
     */
    private static final String NOT_VIP = "开通VIP，解锁所有功能与资源，没有自动续费，请放心购买";
    private ActivityController<MainActivity> home;
    private ActivityController<VipCenterActivity> center;
    private VipCenterActivity vip;

    /** A real stand-in login, past the first-launch consent. */
    static void login() throws Exception {
        // Logs in, then marks first open as done so the consent screen does not block
        // MainActivity.
        TestSupport.login("13800000004");
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Child views exist only after layout, so this polls until row i is attached before returning
     * it.
     */
    static View child(RecyclerView list, int i) {
        TestSupport.await(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /**
     * Depth-first search through each fragment and its child fragment manager. It returns the
     * first instance of type, or null when there is none.
     */
    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    /**
     * Resource id the background was inflated from, so selection state can be checked against
     * drawable ids.
     */
    private static int bg(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static long logged(String path) {
        // Counts HttpLog lines for a 200 response whose text contains path; path is used as part
        // of the regex, which works for these plain paths.
        return ShadowLog.getLogsForTag("HttpLog").stream().filter(l -> l.msg.matches("<-- 200.*" + path + ".*")).count();
    }

    private void answerDialog(int button) {
        // The condition holds at once, so these calls matter only for the waiting
        // TestSupport.await does before checking; find then locates the dialog anywhere in the
        // fragment tree.
        TestSupport.await(() -> true);
        find(vip.getSupportFragmentManager(), NoVipTipsDialog.class).requireView().findViewById(button).performClick();
        TestSupport.await(() -> true);
    }

    @Before
    public void openFromHome() throws Exception {
        login();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the first home item while not VIP must start VipCenterActivity, which the assert
        // confirms before building it from that intent.
        child(home.get().findViewById(R.id.recycleView), 0).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), started.getComponent().getClassName());
        center = Robolectric.buildActivity(VipCenterActivity.class, started).setup();
        vip = center.get();
    }

    @After
    public void close() {
        // Destroyed in the reverse order of creation.
        center.destroy();
        home.destroy();
    }

    @Test
    public void plansPayAndLeaveUnpaid() throws Exception {
        RecyclerView plans = vip.findViewById(R.id.recycleView);
        // Waits for all three plans and exactly one user-centre response before reading the fields
        // those fill.
        TestSupport.await(() -> plans.getAdapter().getItemCount() == 3 && logged("/user/centre") == 1);
        assertEquals(3, ((GridLayoutManager) plans.getLayoutManager()).getSpanCount());
        // Before any tap, a plan costing ¥98.00 is shown on both payment rows; tapping the first
        // plan switches both rows to ¥18.00.
        assertEquals("充值: 年卡", text(R.id.tvRechargeLevel));
        assertEquals("¥98.00", text(R.id.tvAliAmount));
        assertEquals("¥98.00", text(R.id.tvWechatAmount));
        assertEquals(NOT_VIP, text(R.id.tvVipLevel));
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.mTvExpiredTime).getVisibility());
        child(plans, 0).performClick();
        TestSupport.await(() -> true);
        assertEquals("充值: 月卡", text(R.id.tvRechargeLevel));
        assertEquals("¥18.00", text(R.id.tvAliAmount));
        assertEquals("¥18.00", text(R.id.tvWechatAmount));
        // Only the tapped first row gets the highlighted background; the other rows keep the grey
        // one.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 0 ? R.drawable.bg_ffbb33_corners : R.drawable.bg_f6f6f6_6corners, bg(plans.getChildAt(i).findViewById(R.id.itemLayout)));
        }
        vip.findViewById(R.id.wechatLayout).performClick();
        assertEquals(R.mipmap.vip_selected, bg(vip.findViewById(R.id.wechatSelected)));
        assertEquals(R.mipmap.vip_unselected, bg(vip.findViewById(R.id.aliSelected)));

        // Pay: order, prepay, Alipay's SDK; its answer reaches the handler.
        List<Map<String, String>> answers = new ArrayList<>();
        // Replaces the private mHandler by reflection with one that records each message's object,
        // cast to the map the result arrives as. It then forwards the message to the original
        // handler, so the activity still reacts.
        Field field = VipCenterActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(vip);
        field.set(vip, new Handler(Looper.getMainLooper(), msg -> {
            answers.add((Map<String, String>) msg.obj);
            handler.handleMessage(msg);
            return true;
        }));
        vip.findViewById(R.id.tvPay).performClick();
        TestSupport.await(() -> !answers.isEmpty());
        // The product is 1 only when order and prepay each returned exactly once.
        assertEquals(1, logged("/order/placeOrder") * logged("/pay/prepay"));
        // No successful payment status arrives, so the VIP flag and the level text keep their
        // non-VIP values.
        assertNotEquals("9000", answers.get(0).get("resultStatus"));
        assertFalse(SPUtils.isVip(vip));
        assertEquals(NOT_VIP, text(R.id.tvVipLevel));

        // Leaving unpaid asks: confirm stays, cancel closes.
        vip.onBackPressed();
        answerDialog(R.id.sureButton);
        assertFalse(vip.isFinishing());
        vip.findViewById(R.id.imgBack).performClick();
        answerDialog(R.id.cancelButton);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void wechatPaySuccessRefreshesAndBackClosesAtOnce() {
        TestSupport.await(() -> logged("/user/centre") == 1);
        // The event alone must trigger a second user-centre load; after that, back finishes
        // without any dialog.
        EventBus.getDefault().post(new WxPaySuccess());
        TestSupport.await(() -> logged("/user/centre") >= 2);
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }
}
