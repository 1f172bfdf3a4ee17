/*
 * Plays a video whose file path arrives in the launch intent, and keeps a seek bar and an
 * elapsed-time label in step with playback. goToVideoCroppingActivity starts the activity with the
 * "videoPath" extra, and initData reads that extra before it calls playVideo. The MediaPlayer is
 * only known once the VideoView reports that it is prepared. A main-thread Runnable polls that
 * player once a second, and pause, resume and onDestroy remove or re-post it. The play button's
 * selected state means paused.
 */
package com.rallalio.videocut;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.videocut.databinding.ActivityVideoCroppingBinding;
import com.rallalio.videocut.util.ScreenUtils;
import com.rallalio.videocut.util.TimeUtils;

public class VideoCroppingActivity extends BaseActivity<ActivityVideoCroppingBinding> {

    private String videoPath;

    public static void goToVideoCroppingActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoCroppingActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("videoPath");
        playVideo();
        // A tap on a selected (paused) button clears the selection and resumes; otherwise it
        // selects the button and pauses.
        binding.playBtn.setOnClickListener(v -> {
            if (binding.playBtn.isSelected()) {
                binding.playBtn.setSelected(false);
                resume();
            } else {
                binding.playBtn.setSelected(true);
                pause();
            }
        });
    }

    private void adjustCanvasImgView() {
        binding.cutView.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        // location[0] receives the x and location[1] the y of the view's top-left corner in window
        // coordinates.
        binding.videoView.getLocationInWindow(location);
        Log.e("videocrop","0->"+location[0]);
        Log.e("videocrop","1->"+location[1]);
        Log.e("videocrop","screen->"+ ScreenUtils.getScreenWidth(this));
    }

    private MediaPlayer mediaPlayer;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick copies the current position into the seek bar and the start label. It re-posts
     * itself only while progress is below the duration. For example, with a 5000 ms duration and
     * position 5000 it stops, so the next call to resume has to post it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // the player may not be prepared yet; try again on the next tick
            if (mediaPlayer == null) {
                handler.postDelayed(this, 1000);
                return;
            }
            binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            binding.startTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getCurrentPosition()));
            if (binding.seekBar.getProgress() < mediaPlayer.getDuration()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void playVideo() {
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();

        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Keeps the player so the runnable, pause and resume can use it; until then they
                // skip their work. The seek bar max becomes the duration in milliseconds, so
                // progress values are playback positions.
                VideoCroppingActivity.this.mediaPlayer = mediaPlayer;
                binding.seekBar.setMax(mediaPlayer.getDuration());
                binding.endTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getDuration()));
                binding.videoView.getWidth();
                int left = binding.videoView.getLeft();
                binding.videoView.getHeight();
                Log.e("videocrop","width->"+mediaPlayer.getVideoWidth());
                Log.e("videocrop","left->"+left);
                Log.e("videocrop","height->"+mediaPlayer.getVideoHeight());

                adjustCanvasImgView();

            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Marks the button as paused, so the next tap calls resume, which starts the
                // player again.
                binding.playBtn.setSelected(true);
            }
        });
        handler.postDelayed(runnable, 1000);
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Removing the pending tick freezes the seek bar while playback is paused.
            handler.removeCallbacks(runnable);
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so none runs after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }
}
