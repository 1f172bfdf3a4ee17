/*
 * Robolectric tests of the mine tab. Before each test, MainActivity starts with the first-open
 * flag cleared, the bottom navigation switches to the tab, and the MineFragment is taken from the
 * nav host's child fragment manager so its binding can be read. Rows are clicked and the activity
 * each one starts is read from the shadow; confirmations go through a tips dialog found by the
 * empty tag. Login state lives in SPUtils, and the header reloads on resume, so the tests call
 * controller.pause().resume() after changing that state. The agreement pages are
 * PrivacyPolicyActivity, whose text fills in later and is awaited.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.ui.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The mine tab in MainActivity and the agreement pages opened from it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Kept so the tests can pause and resume the same activity, which makes the fragment reload
     * the header.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void openMineTab() {
        // Starts the HTTP server once per run and points api.host at it, before any activity sends
        // requests.
        TestSupport.backend();
        controller = Robolectric.buildActivity(MainActivity.class);
        // Cleared before setup so the launch does not put the consent dialog over the tab.
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        main = controller.setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // Idling lets the navigation commit its fragment transaction before the fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        // The nav host keeps the current destination as the primary navigation fragment of its
        // child manager.
        mine = (MineFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Clicks a row and returns the next intent the activity started, removing it from the shadow;
     * the result is null if nothing was started.
     */
    private Intent clicked(View row) {
        row.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String opened(View row) {
        return clicked(row).getComponent().getClassName();
    }

    /**
     * The tips dialog sits in the fragment's parent manager under the empty tag. Its text must
     * equal the question before the sure button is clicked, and idling afterwards lets the click's
     * work finish.
     */
    private void confirm(String question) {
        ShadowLooper.idleMainLooper();
        View tips = mine.getParentFragmentManager().findFragmentByTag("").requireView();
        assertEquals(question, ((TextView) tips.findViewById(R.id.tcContent)).getText().toString());
        tips.findViewById(R.id.sureButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logged out means SPUtils reports no login and the header shows the placeholder name.
     */
    private void assertLoggedOut() {
        assertFalse(SPUtils.isLogin(main));
        assertEquals("未登录", name());
    }

    private String name() {
        return mine.binding.userName.getText().toString();
    }

    @Test
    public void loggedOutRowsAndContactDialog() {
        assertLoggedOut();
        assertEquals("V:24.08.01", mine.binding.versionTv.getText().toString());
        // When logged out, both the avatar and the VIP row lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), opened(mine.binding.userIcon));
        assertEquals(LoginActivity.class.getName(), opened(mine.binding.vipLayout));
        mine.binding.contactLayout.performClick();
        // The contact row shows a plain Dialog, taken as the latest one Robolectric recorded.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        contact.findViewById(R.id.close).performClick();
        assertFalse(contact.isShowing());
    }

    @Test
    public void agreementPagesFromTheRows() {
        // page() builds a new PrivacyPolicyActivity from the clicked intent, so the intent's
        // extras choose the title and the text.
        page(clicked(mine.binding.userAgreementTv), "用户协议", "欢迎使用本应用");
        PrivacyPolicyActivity p = page(clicked(mine.binding.privacyTv), "隐私政策", "本政策说明");
        // An intent with no extras opens the same page as the privacy row.
        page(new Intent(main, PrivacyPolicyActivity.class), "隐私政策", "本政策说明");
        p.findViewById(R.id.backImg).performClick();
        assertTrue(p.isFinishing());
    }

    /**
     * The content loads in the background, so its text is awaited; the "<p>" check shows the HTML
     * is rendered rather than shown raw.
     */
    private static PrivacyPolicyActivity page(Intent intent, String title, String text) {
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) p.findViewById(R.id.title)).getText().toString());
        TextView content = p.findViewById(R.id.contentTv);
        TestSupport.await(() -> content.getText().toString().contains(text));
        assertFalse(content.getText().toString().contains("<p>"));
        return p;
    }

    @Test
    public void loginHeaderLogoutReleaseAndExpiredToken() throws Exception {
        // login() posts to the captcha and login endpoints and stores the login flag and the
        // returned token in SPUtils.
        TestSupport.login("13800004444");
        // The token is saved so the same session can be restored after the logout below.
        String token = SPUtils.getAccessToken(main);
        // On resume the stored name shows first; the server's name then replaces it, and the name
        // the test waits for ends in the mobile's last four digits.
        SPUtils.setUserName(main, "旧名");
        controller.pause().resume();
        assertEquals("旧名", name());
        TestSupport.await(() -> "用户4444".equals(name()));
        // The expiry time stays INVISIBLE for this account.
        assertEquals(View.INVISIBLE, mine.binding.mTvExpiredTime.getVisibility());
        assertEquals(VipCenterActivity.class.getName(), opened(mine.binding.vipLayout));
        mine.binding.loginOutLayout.performClick();
        confirm("确认退出登陆？");
        assertLoggedOut();

        // Restoring the flag and the saved token logs the same account back in without a new
        // login.
        SPUtils.setHasLogin(main, true);
        SPUtils.setAccessToken(main, token);
        controller.pause().resume();
        TestSupport.await(() -> "用户4444".equals(name()));
        // Releasing the account asks its own question, toasts success and then leaves the same
        // logged-out state as the logout row.
        mine.binding.releaseTv.performClick();
        confirm("确认注销账号?");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();

        SPUtils.setHasLogin(main, true);
        // A token the server rejects makes the refresh log out and start LoginActivity; the test
        // waits on the flag because this happens after a request.
        SPUtils.setAccessToken(main, "expired");
        controller.pause().resume();
        TestSupport.await(() -> !SPUtils.isLogin(main));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertLoggedOut();
    }
}
