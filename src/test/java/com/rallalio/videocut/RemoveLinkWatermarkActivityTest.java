/*
 * Robolectric tests of the link download screen. Text pasted into the field by a long press is
 * searched for a link; the link is fetched from the local HTTP server that TestSupport starts,
 * saved under FileUtils.VIDEO_DIR, inserted into the media store and opened in
 * VideoPreviewActivity. The Gallery provider, registered under MediaStore.AUTHORITY, records
 * inserted rows so the test can check them. The checks made before any request (empty field, text
 * with no link, no login) toast or start LoginActivity without showing the loading dialog. Request
 * failures toast, hide the dialog and leave the use count at zero.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.ui.home.RemoveLinkWatermarkActivity;
import com.rallalio.videocut.video.VideoPreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Link download through the backend stand-in, the gallery and the preview. */
@RunWith(RobolectricTestRunner.class)
public class RemoveLinkWatermarkActivityTest {

    /** Plays the device's media provider: keeps the rows inserted. */
    public static class Gallery extends ContentProvider {
        /**
         * Each insert appends its values, and the returned uri ends in the new row count, so the
         * first insert gets id 1.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Queries return no cursor, and delete and update change nothing; the download needs only
         * insert.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private Context app;
    private String base;

    @Before
    public void setUp() {
        // The server's base URL is used to build links of the form base/files/name, which serve
        // the files written to TestSupport.FILES.
        base = TestSupport.backend().baseUrl();
        app = RuntimeEnvironment.getApplication();
    }


    /**
     * Opens the screen directly with an intent that names the class, without going through the
     * home tile.
     */
    private static RemoveLinkWatermarkActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveLinkWatermarkActivity.class);
        return Robolectric.buildActivity(RemoveLinkWatermarkActivity.class, intent).setup().get();
    }

    /** Pastes the text by a long press on the field, then taps the button. */
    private void submit(RemoveLinkWatermarkActivity a, String text) {
        // The long press pastes the clipboard's primary clip, and the assertion shows the whole
        // text reached the field before the button is tapped.
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        TextView field = a.findViewById(R.id.link_container);
        field.performLongClick();
        assertEquals(text, field.getText().toString());
        a.findViewById(R.id.btn_sure).performClick();
    }

    /**
     * True while the most recent dialog is showing, used as the loading indicator; false when no
     * dialog has been shown yet.
     */
    private static boolean loading() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Idles the looper until the latest toast has exactly this text, because failures arrive from
     * background work.
     */
    private static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadsTheSharedVideoIntoTheGalleryAndOpensThePreview() throws Exception {
        // setupContentProvider registers Gallery under the media authority, so the app's
        // MediaStore insert reaches it.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The nanoTime suffix gives each run a new file name, so a file left by an earlier run is
        // never the one downloaded.
        String name = "i8-" + System.nanoTime() + ".mp4";
        File source = new File(TestSupport.FILES, name);
        // ffmpeg writes a one-second 160x120 test pattern into the served folder, and the test
        // requires exit code 0.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p", source.getPath())
                .inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        TestSupport.login("13800000008");
        SPUtils.setVip(app, 1); // only to pass the home gate
        SPUtils.setIsFirstOpen(app, false);

        // MainActivity is built only to click the home tile and capture its intent, so the screen
        // starts the way the app starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linkWatermarkLayout).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(RemoveLinkWatermarkActivity.class.getName(), start.getComponent().getClassName());
        RemoveLinkWatermarkActivity a = Robolectric.buildActivity(RemoveLinkWatermarkActivity.class, start).setup().get();

        // The link sits among other words, as in shared text, so the screen must extract it from
        // the paste.
        submit(a, "看看这个视频 " + base + "/files/" + name + " 复制此链接打开");
        // The loading dialog shows as soon as the request starts, before any result arrives.
        assertTrue(loading());
        // peek leaves the intent in place, so the get below can still read and check it.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the saved file's path in the "path" extra; byte equality with the
        // source shows the file was stored unchanged.
        String path = preview.getStringExtra("path");
        assertTrue(path.startsWith(com.rallalio.videocut.util.FileUtils.VIDEO_DIR));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(path).toPath()));
        // Exactly one gallery row was inserted, and its DATA column holds the saved path.
        assertEquals(1, gallery.rows.size());
        assertEquals(path, gallery.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("成功插入相册", ShadowToast.getTextOfLatestToast());
        // A successful download raises the use count from 0 to 1.
        assertEquals(1, SPUtils.getUseCount(app));
        assertFalse(loading());

        // Building the preview from the same intent shows it accepts the downloaded file without
        // finishing.
        VideoPreviewActivity shown = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        assertFalse(shown.isFinishing());
    }

    @Test
    public void checksTheFieldAndTheLoginBeforeAskingAndAnAudioEventCloses() {
        RemoveLinkWatermarkActivity a = open();
        // With no login yet, an empty field gives one toast and text without a link gives another,
        // and neither starts anything.
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals(app.getString(R.string.link_address_is_empty), ShadowToast.getTextOfLatestToast());
        submit(a, "没有链接的分享文字");
        assertEquals(app.getString(R.string.unable_to_extract_the_link), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A valid link with no login starts LoginActivity and never shows the loading dialog.
        submit(a, "看看 " + base + "/files/x.mp4");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading());

        // Posting an AudioEvent on the default bus finishes the screen.
        EventBus.getDefault().post(new AudioEvent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failuresToastHideTheDialogAndLeaveTheCount() throws Exception {
        TestSupport.login("13800000008");
        RemoveLinkWatermarkActivity a = open();
        submit(a, "看看 http://视频"); // a link to the app, none to the stand-in
        // A link that cannot be resolved ends in the parse failure toast, with the dialog hidden.
        awaitToast("解析失败");
        assertFalse(loading());

        // For a name the server has no file for, the dialog shows during the request and hides
        // after the download failure toast; no preview starts and the use count stays 0.
        submit(a, "看看 " + base + "/files/i8-missing.mp4");
        assertTrue(loading());
        awaitToast("下载失败");
        assertFalse(loading());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, SPUtils.getUseCount(app));

        // With a token the server rejects, the same request starts LoginActivity instead, again
        // with the dialog hidden.
        SPUtils.setAccessToken(app, "expired");
        submit(a, "看看 " + base + "/files/i8-missing.mp4");
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading());
    }
}
