/*
 * Exercises VideoSpeedActivity's speed and rewind modes end to end. setUp renders a short test
 * clip with the ffmpeg command line, and it does so only while that clip is missing. open launches
 * the activity through its static starter, save drives the save button and the rename dialog, and
 * previewPath waits for the hand-off to VideoPreviewActivity. The written file is then measured
 * with ffprobe for stream lengths and, for rewind, decoded into tiny grey frames whose brightness
 * is compared. The clip sits in a per-process temp folder shared by all tests and is removed after
 * the class.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.video.VideoPreviewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Speed change and rewind on VideoSpeedActivity, with Debian's ffmpeg behind the FFmpeg stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedActivityTest {
    /**
     * Keyed by process id, so two runs on one machine neither share nor delete each other's clip.
     */
    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "videocut-speed-" + ProcessHandle.current().pid());
    /** 2 s at 30 fps with a 440 Hz tone; the picture fades in from black, so first and last frames differ. */
    private static final File IN = new File(DIR, "in.mp4");

    @Before
    public void setUp() throws Exception {
        // VIDEO_DIR was fixed by whichever test loaded FileUtils first; that test's storage may be gone.
        new File(FileUtils.VIDEO_DIR).mkdirs();
        // Built only when absent, so later tests in the same process reuse the clip made by the
        // first.
        if (!IN.exists()) {
            DIR.mkdirs();
            // Two lavfi sources supply picture and tone, -shortest ends the output with the
            // shorter stream, and yuv420p keeps the H.264 output in a widely decodable pixel
            // format.
            TestSupport.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=30,fade=in:0:60",
                    "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-shortest",
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", IN.getPath());
        }
    }

    @AfterClass
    public static void tearDown() {
        // Removes the clip and anything tests wrote beside it, such as bad.mp4, before the folder,
        // because File.delete does not remove a non-empty folder.
        for (File file : DIR.listFiles()) {
            file.delete();
        }
        DIR.delete();
    }

    @Test
    public void j7SpeedWritesVideoOfInputLengthOverSpeed() throws Exception {
        // Kept in radio-group order, so labels[i] both checks button i's text and gives the speed
        // factor.
        String[] labels = {"0.25x", "0.5x", "1.5x", "2x", "4x"};
        // 1.5x takes one atempo step; 4x and 0.25x take two, by the faster and the slower loop.
        for (int i : new int[] {0, 2, 4}) {
            // A fresh activity per speed, because a successful save finishes the previous one.
            VideoSpeedActivity activity = open(IN.getPath(), VideoSpeedActivity.SPEED);
            assertEquals("视频倍速", activity.binding.titleTv.getText().toString());
            assertEquals(View.VISIBLE, activity.binding.speedLayout.getVisibility());
            assertEquals(labels.length, activity.binding.radioGroup.getChildCount());
            RadioButton button = (RadioButton) activity.binding.radioGroup.getChildAt(i);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            // A distinct name per speed, so a file left by an earlier speed cannot satisfy the
            // checks.
            String out = save(activity, "speed" + i);
            assertEquals(out, previewPath(activity));
            // Picture and sound both last input / speed.
            double expected = 2 / Double.parseDouble(labels[i].replace("x", ""));
            double[] d = durations(out);
            assertEquals(labels[i], expected, d[0], 0.1);
            assertEquals(labels[i], expected, d[1], 0.1);
        }
    }

    @Test
    public void j8RewindWritesReversedVideo() throws Exception {
        VideoSpeedActivity activity = open(IN.getPath(), VideoSpeedActivity.UPEND);
        assertEquals("视频倒放", activity.binding.titleTv.getText().toString());
        assertEquals(View.GONE, activity.binding.speedLayout.getVisibility());
        String out = save(activity, "rewind");
        assertEquals(out, previewPath(activity));
        double[] d = durations(out);
        assertEquals(2, d[0], 0.1);
        assertEquals(2, d[1], 0.1);
        // Both videos are decoded at 16x12 grey, so every frame is 192 bytes and n is one frame's
        // length.
        byte[] in = frames(IN.getPath());
        byte[] rev = frames(out);
        int n = 16 * 12;
        // Precondition: the fade makes the input's last frame more than 50 grey levels brighter
        // than its first, otherwise the order checks below could not tell the ends apart.
        assertTrue(mean(in, in.length - n) - mean(in, 0) > 50);
        // Reversed means the output's first frame matches the input's last and its last matches
        // the input's first, within 8 grey levels of encoding loss.
        assertEquals(mean(in, in.length - n), mean(rev, 0), 8);
        assertEquals(mean(in, 0), mean(rev, rev.length - n), 8);
    }

    @Test
    public void saveWithoutSpeedOrWhenFfmpegFails() throws Exception {
        File bad = new File(DIR, "bad.mp4");
        Files.write(bad.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        // The file holds text, so ffmpeg cannot decode it and the save must fail.
        VideoSpeedActivity activity = open(bad.getPath(), VideoSpeedActivity.SPEED);
        // With no speed chosen the save is refused before any dialog: only the toast appears, and
        // no fragment is added.
        activity.binding.saveBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择倍速", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // Choosing a speed lets save reach the rename dialog and start ffmpeg on the undecodable
        // input.
        activity.binding.speed4x.performClick();
        String out = save(activity, "bad");
        // The failure is reported asynchronously, so the test polls for the toast.
        TestSupport.await(() -> "生成失败".equals(ShadowToast.getTextOfLatestToast()));
        // At least two dialogs appeared during the attempt, and each must be dismissed once it
        // fails; the activity stays open, starts no preview, and leaves no output file.
        assertTrue(ShadowDialog.getShownDialogs().size() >= 2);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(out).exists());
    }

    @Test
    public void playPauseAndSeekOncePrepared() throws Exception {
        // Gives ShadowMediaPlayer a 2000 ms duration for this path, which MediaPlayer.prepare
        // below needs under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(IN.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        VideoSpeedActivity activity = open(IN.getPath(), VideoSpeedActivity.UPEND);
        ShadowVideoView video = shadowOf(activity.binding.videoView);
        assertEquals(IN.getPath(), video.getVideoPath());
        // Ticks and drags before the player is prepared wait for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(activity.binding.seekBar).getOnSeekBarChangeListener()
                .onProgressChanged(activity.binding.seekBar, 50, true);
        // What VideoView does once its player is prepared.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(IN.getPath());
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        player.start();
        // The seek bar's maximum takes the duration in milliseconds, and the end label shows it as
        // mm:ss: 2000 ms gives "00:02".
        assertEquals(2000, activity.binding.seekBar.getMax());
        assertEquals("00:02", activity.binding.endTimeTv.getText().toString());

        // The play button toggles: the first click pauses the started player and the second
        // resumes it.
        activity.binding.playBtn.performClick();
        assertFalse(player.isPlaying());
        activity.binding.playBtn.performClick();
        assertTrue(player.isPlaying());
        // One second of looper time advances the shadow player to 1000 ms and lets the activity's
        // periodic tick copy that position to the bar and the start label.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1000, activity.binding.seekBar.getProgress());
        assertEquals("00:01", activity.binding.startTimeTv.getText().toString());

        // Pause, then a user drag to 1500 seeks the player; the asserts show that a seek resumes
        // playback and clears the play button's selected state.
        activity.binding.playBtn.performClick();
        shadowOf(activity.binding.seekBar).getOnSeekBarChangeListener()
                .onProgressChanged(activity.binding.seekBar, 1500, true);
        ShadowLooper.idleMainLooper();
        assertEquals(1500, player.getCurrentPosition());
        assertTrue(player.isPlaying());
        assertFalse(activity.binding.playBtn.isSelected());
    }

    /** Started the way HomeFragment starts it. */
    private static VideoSpeedActivity open(String path, int type) {
        // A plain host activity runs the static starter, so the intent carries the extras the
        // starter sets; that intent then builds VideoSpeedActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSpeedActivity.goToVideoSpeedActivity(host, path, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoSpeedActivity.class, intent).setup().get();
    }

    /** Save, then the name dialog; returns the path the output should get. */
    private static String save(VideoSpeedActivity activity, String name) {
        // The output path is the app's video folder plus the typed name and .mp4. Any older file
        // there is deleted first, so existence checks reflect only this save.
        String out = FileUtils.VIDEO_DIR + name + ".mp4";
        new File(out).delete();
        activity.binding.saveBtn.performClick();
        // Idling commits the transaction that shows the rename dialog, so it becomes fragment 0.
        ShadowLooper.idleMainLooper();
        View view = ((RenameDialog) activity.getSupportFragmentManager().getFragments().get(0)).requireView();
        ((EditText) view.findViewById(R.id.editLayout)).setText(name);
        // Confirming starts the conversion, and the method returns without waiting for it.
        view.findViewById(R.id.sureBtn).performClick();
        return out;
    }

    private static String previewPath(VideoSpeedActivity activity) {
        // A successful save finishes the activity, so once isFinishing holds, the job is done and
        // the preview intent has been started.
        TestSupport.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("path");
    }

    /** Video and audio stream durations in seconds. */
    private static double[] durations(String path) throws Exception {
        double[] d = new double[2];
        // With csv=p=0, each stream prints one line of the form codec_type,duration, for example
        // "video,2.000000".
        String probe = new String(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration",
                "-of", "csv=p=0", path), StandardCharsets.UTF_8);
        for (String line : probe.trim().split("\\s+")) {
            String[] parts = line.split(",");
            // The video length goes to slot 0, and any other stream's length to slot 1.
            d["video".equals(parts[0]) ? 0 : 1] = Double.parseDouble(parts[1]);
        }
        return d;
    }

    /** Every frame as 16x12 grey bytes, one after another. */
    private static byte[] frames(String path) throws Exception {
        // Scales every frame to 16x12 grey, one byte per pixel, written raw to stdout and returned
        // as bytes.
        return TestSupport.run("ffmpeg", "-v", "error", "-i", path, "-vf", "scale=16:12", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /**
     * Average grey level of the 192-byte frame that starts at from; & 0xff turns Java's signed
     * bytes into 0 to 255.
     */
    private static double mean(byte[] bytes, int from) {
        double sum = 0;
        for (int i = from; i < from + 16 * 12; i++) {
            sum += bytes[i] & 0xff;
        }
        return sum / (16 * 12);
    }
}
