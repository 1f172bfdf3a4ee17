/*
 * Robolectric tests of VideoCutActivity in its cut and GIF modes, and of the two preview screens
 * its saves open. A 3 s video with sound is made once by ffmpeg in DIR and then reused. Because
 * Robolectric plays no media, prepare() registers the file's real length with ShadowMediaPlayer,
 * prepares a player and passes it to the VideoView's prepared listener. A save goes through the
 * save button, a name dialog tagged with the empty string and its sure button; the screen then
 * finishes and starts the next screen with the output's path, whose length ffprobe measures. The
 * preview tests share, cancel and then confirm a leave dialog tagged "aa", save a row into
 * VideoDatabase and post an AudioEvent.
 */
package com.rallalio.videocut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rallalio.mylibrary.dialog.LoadingDialog;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.video.VideoPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Cut and GIF, and the video and GIF previews that their saves open, on a 3 s video that ffmpeg makes. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutActivityTest {
    /**
     * Kept across tests and runs, so the input video made in it is built only once.
     */
    static final File DIR = new File(System.getProperty("java.io.tmpdir"), "videocut-cut");
    /**
     * Counts the AudioEvents that onSaved receives while this test object is registered on the
     * bus.
     */
    private int events;

    /**
     * ffprobe prints the container duration as a bare csv number, for example about 3.0 for the
     * input, which is parsed as seconds.
     */
    static double seconds(String path) throws Exception {
        return Double.parseDouble(new String(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path)).trim());
    }

    /**
     * Being synchronized around the exists check means only one call creates the file and later
     * calls return the same path. The input is 3 s of test pattern at 10 fps with a sine audio
     * track, encoded as H.264 and AAC.
     */
    static synchronized String video() throws Exception {
        File in = new File(DIR, "in.mp4");
        if (!in.exists()) {
            DIR.mkdirs();
            TestSupport.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=10", "-f", "lavfi",
                    "-i", "sine=duration=3", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", in.getPath());
        }
        return in.getPath();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Plays the device's part: a player prepared on the file, handed to the screen's VideoView. */
    static MediaPlayer prepare(VideoView view, String path) throws Exception {
        // The player's length comes from ffprobe: a 3.0 s file gives 3000 ms, which the screen
        // shows as 00:03 and uses as the seek bar max.
        int ms = (int) (seconds(video()) * 1000);
        // The info is registered before setDataSource so the shadow player knows this source's
        // duration, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        mp.start();
        // Calling the listener the screen set on its VideoView is how the screen learns that a
        // player is prepared.
        shadowOf(view).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    /**
     * Starts the screen as the app does: goToVideoCutActivity runs on a caller activity, and the
     * intent it started builds VideoCutActivity. VIDEO_DIR is created first because saves write
     * into it.
     */
    private VideoCutActivity launch(String path, int type) {
        new File(FileUtils.VIDEO_DIR).mkdirs();
        Activity caller = Robolectric.setupActivity(Activity.class);
        VideoCutActivity.goToVideoCutActivity(caller, path, type);
        return start(VideoCutActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * The usual start: launch the screen, then hand it a ready player.
     */
    private VideoCutActivity open(String path, int type) throws Exception {
        VideoCutActivity activity = launch(path, type);
        prepare(activity.binding.videoView, path);
        return activity;
    }

    /**
     * Idles first so the dialog fragment is committed, then finds the fragment by tag and returns
     * the view with that id from its layout.
     */
    private static View dialog(FragmentActivity activity, String tag, int id) {
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
    }

    /** Saves under the name; returns the "path" of the screen started then, if next is given. */
    private static String save(VideoCutActivity activity, String name, Class<?> next) {
        // With next null the method returns right after the sure click, for cases that open
        // nothing; otherwise it waits for the finish and checks which screen was started.
        activity.binding.saveBtn.performClick();
        ((TextView) dialog(activity, "", R.id.editLayout)).setText(name);
        dialog(activity, "", R.id.sureBtn).performClick();
        if (next == null) {
            return null;
        }
        // The screen finishes only after the ffmpeg work succeeds, so waiting on isFinishing waits
        // for the output file.
        TestSupport.await(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("path");
    }

    @Test
    public void cutSavesTheRangeAndOpensThePreview() throws Exception {
        // A 320x240 frame registered at time 0 lets the metadata retriever return a bitmap for the
        // frame strip.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video()), 0,
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        VideoCutActivity activity = launch(video(), VideoCutActivity.CUT_VIDEO);
        // Ticks and drags before the player is prepared wait for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // fromUser true makes this call look like a drag to 50 that arrives before any player
        // exists.
        shadowOf(activity.binding.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.binding.seekBar, 50, true);
        MediaPlayer player = prepare(activity.binding.videoView, video());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.binding.seekBar.getProgress() > 0);
        assertEquals("视频剪辑", activity.binding.titleTv.getText().toString());
        // The seek bar max is the duration in ms, within 1 ms of ffprobe's value.
        int duration = activity.binding.seekBar.getMax();
        assertEquals(seconds(video()) * 1000, duration, 1);
        assertEquals("00:03", activity.binding.endTimeTv.getText().toString());
        RecyclerView strip = activity.findViewById(R.id.frameList);
        // The frame strip fills in the background, and 10 items are expected for the 3 s input.
        TestSupport.await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 10);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.rightTime)).getText().toString());
        // Thumbnails go into a folder named after the input without its extension, and exactly one
        // of them ends in -0.jpg.
        assertEquals(1, new File(FileUtils.THUMBNAIL_DIR, "in").list((d, n) -> n.endsWith("-0.jpg")).length);

        // Each tap of the play button flips its selected state.
        activity.binding.playBtn.performClick();
        assertTrue(activity.binding.playBtn.isSelected());
        activity.binding.playBtn.performClick();
        assertFalse(activity.binding.playBtn.isSelected());

        // A resume prepares a new player, as the old one is released; the dragged range stays.
        activity.binding.videoThumb.setInterval(1000, duration);
        // Pause, release the old player with EMULATE set so later calls on it behave as they would
        // on a real released player, then resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.release();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the resume, play is tapped and a new player prepared, and the range set before the
        // pause must still run from 1000 to the full duration.
        activity.binding.playBtn.performClick();
        prepare(activity.binding.videoView, video());
        assertArrayEquals(new long[]{1000, duration}, activity.binding.videoThumb.getCutInterval());
        String name = "cut" + System.nanoTime();
        String out = save(activity, name, VideoPreviewActivity.class);
        // The output is VIDEO_DIR plus the name and .mp4; cutting from 1000 ms to the 3000 ms end
        // leaves about 2 s, checked within 0.2 s.
        assertEquals(FileUtils.VIDEO_DIR + name + ".mp4", out);
        assertEquals(2.0, seconds(out), 0.2);
    }

    @Test
    public void gifSavesAGifAndOpensThePictureReview() throws Exception {
        VideoCutActivity activity = open(video(), VideoCutActivity.VIDEO_GIF);
        assertEquals("视频转GIF", activity.binding.titleTv.getText().toString());
        String name = "gif" + System.nanoTime();
        String out = save(activity, name, PictureReViewActivity.class);
        // GIF mode writes name.gif, whose first four bytes are the GIF signature, and the GIF
        // covers the whole 3 s.
        assertEquals(FileUtils.VIDEO_DIR + name + ".gif", out);
        assertEquals("GIF8", new String(Files.readAllBytes(new File(out).toPath()), 0, 4));
        assertEquals(3.0, seconds(out), 0.2);
    }

    @Test
    public void emptyOrTakenNamesAndFfmpegFailuresOpenNothing() throws Exception {
        VideoCutActivity activity = open(video(), VideoCutActivity.CUT_VIDEO);
        // An empty name gives a toast and keeps the screen open.
        save(activity, "", null);
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        // An existing taken.mp4 makes a save under that name fail with a toast.
        new File(FileUtils.VIDEO_DIR, "taken.mp4").createNewFile();
        save(activity, "taken", null);
        assertEquals("名字已存在,保存失败", ShadowToast.getTextOfLatestToast());

        // A text file passes the shadow player's prepare but fails in ffmpeg, and the test waits
        // until the LoadingDialog shown for the save is hidden again.
        File bad = new File(DIR, "bad.mp4");
        Files.write(bad.toPath(), "not a video".getBytes());
        VideoCutActivity broken = open(bad.getPath(), VideoCutActivity.CUT_VIDEO);
        save(broken, "bad", null);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // Neither screen started anything, and the broken one stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(broken).getNextStartedActivity());
        assertFalse(broken.isFinishing());
    }

    /**
     * Public and annotated so EventBus can deliver to it while preview() has this object
     * registered.
     */
    @Subscribe
    public void onSaved(AudioEvent event) {
        events++;
    }

    /** A result file under this test's storage, where the FileProvider's external root is. */
    private String result(String name) throws Exception {
        // Made under external storage so the share uri falls under the provider's external root,
        // as the expected uri string shows.
        File out = new File(Environment.getExternalStorageDirectory(), "VideoCut/video/" + name);
        out.getParentFile().mkdirs();
        // Copies the first second of the input as the named result; ffmpeg picks mp4 or gif output
        // from the extension.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", video(), "-t", "1", out.getPath());
        return out.getPath();
    }

    /** Share, save (row of the type, AudioEvent, finish), and leave through the back icon. */
    private void preview(Class<? extends FragmentActivity> type, String name, String mime, int rowType) throws Exception {
        String path = result(name);
        // The cleared caches would otherwise point at the previous test's folders: FileProvider's
        // roots and the VideoDatabase instance.
        TestSupport.forgetRunCaches();
        Intent intent = new Intent().putExtra("path", path);
        // A new plain Activity serves as the context for setClass, and the same intent is reused
        // for the second start below.
        FragmentActivity activity = start(type, intent.setClass(Robolectric.setupActivity(Activity.class), type));
        // rowType 1 is the video preview, whose VideoView must have the given path set.
        if (rowType == 1) {
            assertEquals(path, shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath());
        }
        activity.findViewById(R.id.shareLayout).performClick();
        // Share starts a chooser; the real send intent is its EXTRA_INTENT, carrying the MIME type
        // and a FileProvider content uri for the file.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mime, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.rallalio.videocut.fileprovider/external/VideoCut/video/" + name, uri.toString());

        // The back icon asks first, and cancelling keeps both the file and the screen.
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals("退出将不会保存,确认退出吗", ((TextView) dialog(activity, "aa", R.id.tcContent)).getText().toString());
        dialog(activity, "aa", R.id.cancelButton).performClick();
        assertTrue(new File(path).exists());
        assertFalse(activity.isFinishing());

        // Registered only around the save, so events counts just this save's AudioEvent and must
        // be 1.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.saveBtn).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved row is stored under the given type and is the first row listed for that type.
        List<RoomBean> rows = VideoDatabase.getInstance(activity).getCollectDao().getListByType(rowType);
        assertEquals(path, rows.get(0).getPath());
        assertTrue(activity.isFinishing());

        // A second screen built from the same intent: confirming the leave dialog deletes the file
        // and finishes the screen.
        FragmentActivity again = start(type, intent);
        again.findViewById(R.id.imgBack).performClick();
        dialog(again, "aa", R.id.sureButton).performClick();
        assertFalse(new File(path).exists());
        assertTrue(again.isFinishing());
    }

    @Test
    public void videoPreviewPlaysSharesSavesAndLeaves() throws Exception {
        // Video preview: an mp4 result, the video MIME type and rows of type 1.
        preview(VideoPreviewActivity.class, "v.mp4", "video/*", 1);
    }

    @Test
    public void pictureReviewSharesSavesAndLeaves() throws Exception {
        // GIF preview: a gif result, the image MIME type and rows of type 3.
        preview(PictureReViewActivity.class, "p.gif", "image/*", 3);
    }
}
