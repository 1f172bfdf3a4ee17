/*
 * Covers LoginActivity's phone-and-code login, with TestSupport.backend() set up before each test.
 * login fills the phone, requests a code and checks that the countdown label changes after two
 * seconds of main-looper time. It then enters the code the backend recorded for that mobile, ticks
 * the agreement, submits and waits until the activity finishes. The second test walks through the
 * validation messages in the order the buttons check them, then tries a wrong code and the WeChat
 * path.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.rallalio.mylibrary.util.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone and code login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /** Get code, tick, login with the stand-in's code. */
    private static void login(LoginActivity a, String mobile) {
        a.binding.phoneEdit.setText(mobile);
        a.binding.getCodeTv.performClick();
        TestSupport.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String label = a.binding.getCodeTv.getText().toString();
        // Two seconds on the main looper's clock must change the "还剩" countdown label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(label.startsWith("还剩") && !label.equals(a.binding.getCodeTv.getText().toString()));
        // lastCode gives the code the backend issued for this mobile, so the login uses the code
        // that was actually sent.
        a.binding.codeEdit.setText(TestSupport.backend().lastCode(mobile));
        a.binding.agreeCheckImg.performClick();
        a.binding.loginTv.performClick();
        TestSupport.await(a::isFinishing);
    }

    @Test
    public void logsInWithTheSentCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "13800001111");
        assertTrue(SPUtils.isLogin(a));
        // A 32-character token is saved, and the user name is "用户" followed by the phone's last
        // four digits.
        assertEquals(32, SPUtils.getAccessToken(a).length());
        assertEquals("用户1111", SPUtils.getUserName(a));
    }

    @Test
    public void refusesBadInputAndWrongCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.binding.getCodeTv.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected as a wrong phone number.
        a.binding.phoneEdit.setText("1380000222");
        a.binding.getCodeTv.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        a.binding.phoneEdit.setText("13800002222");
        a.binding.loginTv.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        a.binding.codeEdit.setText("12345");
        a.binding.loginTv.performClick();
        // The login button checks in order: phone, then code, then agreement.
        assertEquals("请同意用户协议，隐私政策", ShadowToast.getTextOfLatestToast());

        a.binding.agreeCheckImg.performClick();
        // Two taps toggle the agreement back off.
        a.binding.agreeCheckImg.performClick();
        assertFalse(a.binding.agreeCheckImg.isSelected());
        a.binding.agreeCheckImg.performClick();
        a.binding.loginTv.performClick();
        // A loading dialog shows while the request runs and is dismissed once the error arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.await(() -> !loading.isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(a));
        // With a wrong code, the user stays on the screen and is not logged in.
        assertFalse(a.isFinishing());

        a.regToWx();
        a.wxLogin();
        // With no WeChat client installed, the login only toasts the not-installed message.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
