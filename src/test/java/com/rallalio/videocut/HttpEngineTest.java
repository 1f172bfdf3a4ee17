/*
 * Exercises HttpEngine.getUserInfo against TestSupport.backend() and BaseObserver's mapping of
 * errors. recorder builds an observer that appends each callback to a list in call order. It still
 * runs the base onError, so the mapping's toasts and onFinish happen as well. The first test
 * covers the call without a token, then after login; the second feeds a real refused connection
 * straight into onError.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.exception.ApiException;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.videocut.net.HttpEngine;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** HttpEngine, the interceptors and BaseObserver's mapping. */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {

    private static BaseObserver<UserInfoResponse> recorder(List<Object> seen) {
        return new BaseObserver<UserInfoResponse>() {
            // super.onError is called, so the base mapping still runs after the error has been
            // recorded first in the list.
            @Override public void onError(Throwable e) { seen.add(e); super.onError(e); }
            @Override public void tokenIsExpired() { seen.add("expired"); }
            @Override public void onFinish() { seen.add("finish"); }
            @Override public void onFail(String msg) { seen.add(msg); }
            @Override public void onSuccess(UserInfoResponse r) { seen.add(r); }
        };
    }

    @Test
    public void userCentreWithAndWithoutToken() throws Exception {
        TestSupport.backend();
        List<Object> seen = new ArrayList<>();
        HttpEngine.getUserInfo(recorder(seen));
        TestSupport.await(() -> seen.contains("finish"));
        // With no token, the first entry is an ApiException flagged token-expired, followed by the
        // tokenIsExpired callback, and the toast contains "超时".
        assertTrue(((ApiException) seen.get(0)).isTokenExpried());
        assertEquals("expired", seen.get(1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("超时"));

        TestSupport.login("13800003333");
        seen.clear();
        HttpEngine.getUserInfo(recorder(seen));
        TestSupport.await(() -> !seen.isEmpty());
        assertEquals("用户3333", ((UserInfoResponse) seen.get(0)).getNickname());
        // A HttpLog entry for a 200 POST to user/centre shows that the logging interceptor saw the
        // call.
        assertTrue(ShadowLog.getLogsForTag("HttpLog").stream()
                .anyMatch(l -> l.msg.startsWith("<-- 200 POST") && l.msg.contains("user/centre")));
    }

    @Test
    public void refusedConnectionToastsConnectFailure() throws Exception {
        int port;
        // Port 0 binds a free port; closing the socket leaves nothing listening there, so the
        // connect below is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Exception refused = null;
        try (Socket ignored = new Socket("127.0.0.1", port)) {
        } catch (ConnectException e) {
            refused = e;
        }
        List<Object> seen = new ArrayList<>();
        // onError is called directly, and no request is sent.
        recorder(seen).onError(refused);
        assertEquals("链接失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(seen.contains("finish"));
    }
}
