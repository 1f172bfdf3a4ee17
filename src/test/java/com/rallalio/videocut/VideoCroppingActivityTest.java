/*
 * A Robolectric test of the crop screen reached from the home grid. After logging in and setting
 * VIP, the second tile is used to pick the shared 3 s video, and the resulting intent starts
 * VideoCroppingActivity. A prepared MediaPlayer handed to the VideoView drives the end time, the
 * progress and the start time, and the play button toggles that player.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.rallalio.mylibrary.util.SPUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crop screen, opened from the home grid's 视频裁剪 tile on a 3 s video that ffmpeg makes. */
@RunWith(RobolectricTestRunner.class)
public class VideoCroppingActivityTest {

    @Test
    public void cropTilePlaysThePickedVideoWithProgressTimesAndTheCropFrame() throws Exception {
        VipCenterActivityTest.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtils.setVip(main, 1);
        String video = VideoCutActivityTest.video();
        // The grid row at index 1 is the crop tile, as the title order checked in MainActivityTest
        // shows.
        Intent intent = HomeFragmentTest.pick(main, VipCenterActivityTest.child(main.findViewById(R.id.recycleView), 1),
                new File(video));
        VideoCroppingActivity activity = VideoCutActivityTest.start(VideoCroppingActivity.class, intent);
        assertEquals(video, shadowOf(activity.binding.videoView).getVideoPath());
        MediaPlayer player = VideoCutActivityTest.prepare(activity.binding.videoView, video);
        assertEquals("00:03", activity.binding.endTimeTv.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.cutView.getVisibility());
        // Advancing the main looper by 2000 ms lets the progress updates run, so the seek bar ends
        // within 100 of 2000 and the start time reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2000, activity.binding.seekBar.getProgress(), 100);
        assertEquals("00:02", activity.binding.startTimeTv.getText().toString());
        // The play button pauses, and a second tap plays again.
        activity.binding.playBtn.performClick();
        assertFalse(player.isPlaying());
        activity.binding.playBtn.performClick();
        assertTrue(player.isPlaying());
    }
}
