/*
 * Drives the seven home tiles of MainActivity: five grid children, plus the audio-cut and
 * link-watermark layouts. It checks the gates each tile passes through: login, then VIP, then an
 * optional notice dialog, the storage permission and, for the video tools, the album picker. tap
 * clicks a tile and, if a TipsDialog appears, presses confirm or cancel. pick goes all the way to
 * a picked video and returns the tool's intent; both are static so other tests can reuse them with
 * their own MainActivity. Every test starts from VipCenterActivityTest.login() and a fresh
 * MainActivity, which is destroyed afterwards.
 */
package com.rallalio.videocut;

import static com.rallalio.videocut.VipCenterActivityTest.child;
import static com.rallalio.videocut.VipCenterActivityTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.ui.home.RemoveLinkWatermarkActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The home tiles inside MainActivity and the gate in front of each tool. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The toast text expected once a notice is confirmed, and also on the watermark tile, which
     * has no notice.
     */
    private static final String FREE = "非会员可免费使用三次";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View[] tiles;

    @Before
    public void start() throws Exception {
        VipCenterActivityTest.login();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView grid = main.findViewById(R.id.recycleView);
        // Indices 0 to 4 are the grid tiles, 5 is audio cut and 6 is link watermark.
        tiles = new View[] {child(grid, 0), child(grid, 1), child(grid, 2), child(grid, 3), child(grid, 4),
                main.findViewById(R.id.audioCutLayout), main.findViewById(R.id.linkWatermarkLayout)};
    }

    @After
    public void close() {
        controller.destroy();
    }

    private Intent opened(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TipsDialog tap(MainActivity main, View tile, boolean confirm) {
        tile.performClick();
        TestSupport.await(() -> true);
        TipsDialog notice = find(main.getSupportFragmentManager(), TipsDialog.class);
        if (notice != null) {
            // Returns the dialog, or null when the tile acted without showing a notice.
            notice.requireView().findViewById(confirm ? R.id.sureButton : R.id.cancelButton).performClick();
            TestSupport.await(() -> true);
        }
        return notice;
    }

    private TipsDialog tap(int tile, boolean confirm) {
        return tap(main, tiles[tile], confirm);
    }

    /** A VIP's way to a tool: the tile, the notice, the album and the picked video; returns what it starts. */
    static Intent pick(MainActivity main, View tile, File video) {
        ShadowToast.reset();
        assertNotNull(tap(main, tile, true));
        assertEquals(FREE, ShadowToast.getTextOfLatestToast());
        // The album is started for a result. Feeding back a file Uri makes MainActivity start the
        // tool with that path.
        IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("video/*", album.intent.getType());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void vipOpensEachToolThroughNoticePermissionAndAlbum() throws Exception {
        SPUtils.setVip(main, 1);
        File video = File.createTempFile("picked", ".mp4");
        Class<?>[] tools = {VideoCutActivity.class, VideoCroppingActivity.class, VideoSpeedActivity.class,
                VideoSpeedActivity.class, VideoCutActivity.class};
        // The type extras expected for tiles 0 to 4. Tiles 0 and 4 both open VideoCutActivity,
        // told apart by 100 and 101; tiles 2 and 3 both open VideoSpeedActivity, with 1 and 2.
        int[] types = {100, 0, 1, 2, 101};
        for (int i = 0; i < 5; i++) {
            Intent tool = pick(main, tiles[i], video);
            assertEquals(tools[i].getName(), tool.getComponent().getClassName());
            assertEquals(types[i], tool.getIntExtra("type", 0));
            assertEquals(video.getPath(), tool.getStringExtra("videoPath"));
        }
        // Tile 5 shows a notice and opens audio extraction without the album. Tile 6 opens
        // watermark removal with no notice, yet still toasts FREE.
        assertNotNull(tap(5, true));
        opened(AudioExtractActivity.class);
        assertNull(tap(6, true));
        opened(RemoveLinkWatermarkActivity.class);
        assertEquals(FREE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutOpensLoginNotVipOpensVipCenter() {
        // For every tile, a logged-out user is sent to login and a logged-in non-VIP to the VIP
        // center, with no notice in either case.
        for (int i = 0; i < tiles.length; i++) {
            SPUtils.setHasLogin(main, false);
            assertNull(tap(i, true));
            opened(LoginActivity.class);
            SPUtils.setHasLogin(main, true);
            assertNull(tap(i, true));
            opened(VipCenterActivity.class);
        }
    }

    @Test
    public void cancelAndRefusedPermissionOpenNoTool() {
        SPUtils.setVip(main, 1);
        SPUtils.setUseCount(main, 3);
        // Cancelling the notice shows no toast and starts no album.
        assertNotNull(tap(0, false));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // With all-files access left at MODE_DEFAULT, tiles 1 and 5 start the permission settings
        // screen, exactly once each, instead of the album or the tool.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_DEFAULT);
        for (int tile : new int[] {1, 5}) {
            assertNotNull(tap(tile, true));
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    shadowOf(main).getNextStartedActivityForResult().intent.getAction());
            assertNull(shadowOf(main).getNextStartedActivityForResult());
        }
    }
}
