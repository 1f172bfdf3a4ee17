/*
 * Plays a local video and lets the user mark a range on a thumbnail strip, then writes that range
 * either as a clipped video or as a GIF through FFmpeg, depending on the type extra. initData
 * reads the path and type, sets the title and wires the listeners. onResume calls playVideo, whose
 * prepare callback stores the MediaPlayer that pause, resume, the seek bar and the one-second
 * progress runnable all share. Saving reads the cut interval, asks RenameDialog for an output path
 * and runs FFmpeg on a worker thread. The FFmpeg callbacks post START, SUCCESS or ERROR to the
 * main-thread handler, which shows loading, opens the result preview and finishes.
 */
package com.rallalio.videocut;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.videocut.databinding.ActivityVideoCutBinding;
import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.lib.LibOnSeekBarChangeListener;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.TimeUtils;
import com.rallalio.videocut.util.Utils;
import com.rallalio.videocut.video.VideoPreviewActivity;
import com.rallalio.videocut.widget.thum.VideoThumbnailView;

public class VideoCutActivity extends BaseActivity<ActivityVideoCutBinding> {
    public static final int CUT_VIDEO = 100;
    public static final int VIDEO_GIF = 101;
    /**
     * Compared with CUT_VIDEO in initData and showRenameDialog, and with VIDEO_GIF in the handler,
     * to pick the title, the file extension, the FFmpeg job and the preview screen.
     */
    private int type; //100-裁剪视频 101-gif


    /**
     * The "videoPath" and "type" extra keys set here must match the keys initData reads back. type
     * is expected to be CUT_VIDEO or VIDEO_GIF.
     */
    public static void goToVideoCutActivity(Context context, String videoPath, int type) {
        Intent intent = new Intent(context, VideoCutActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 1-处理成功  2-开始处理  3-处理出错
     */
    public static final int START = 2;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    /**
     * Bound to the main looper because the FFmpeg callbacks arrive on the worker thread and must
     * not touch views directly. SUCCESS carries the output path in msg.obj and closes this screen
     * after launching the preview. ERROR only hides the loading dialog, so the user stays here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    showLoading(true);
                    setDialogTxt("处理中");
                    break;
                case SUCCESS:
                    String newPath = (String) msg.obj;
                    if (type == VIDEO_GIF){
                        PictureReViewActivity.goToPictureReviewActivity(VideoCutActivity.this, newPath);
                    }else {
                        VideoPreviewActivity.goToVideoPreviewActivity(VideoCutActivity.this, newPath);
                    }
                    showLoading(false);
                    finish();
                    break;
                case ERROR:
                    showLoading(false);
                    break;
            }
        }
    };

    private String videoPath;
    private MediaPlayer mediaPlayer;

    /**
     * The first tick runs one second after playVideo and polls until onPrepared has set
     * mediaPlayer.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                handler.postDelayed(this, 1000);
                return;
            }
            // Progress is in milliseconds, because onPrepared sets the seek bar max to the
            // player's duration.
            binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            binding.startTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getCurrentPosition()));
            // Rescheduling stops once progress reaches the duration. For example, a 10000 ms clip
            // at position 10000 ends the loop.
            if (binding.seekBar.getProgress() < mediaPlayer.getDuration()) {
                handler.postDelayed(runnable, 1000);
            }
        }
    };


    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("videoPath");
        // A missing extra falls back to CUT_VIDEO.
        type = getIntent().getIntExtra("type", CUT_VIDEO);
        if (type == CUT_VIDEO){
            binding.titleTv.setText("视频剪辑");
        }else {
            binding.titleTv.setText("视频转GIF");
        }
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume loads the file again and starts playback from the beginning.
        playVideo();
    }

    private void playVideo() {
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
        // VideoView prepares asynchronously and delivers the callback later on this thread, so
        // attaching the listener after start still catches it.
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The strip is set up while it has no range yet, so a resume keeps the picked range.
                if (binding.videoThumb.getCutInterval()[1] == 0) {
                    binding.videoThumb.setVideoInfo(videoPath, 0, mp.getDuration());
                }
                //获取媒体播放器对象
                mediaPlayer = mp;
                // Uses the same millisecond scale as getCurrentPosition, so ticks and seekTo can
                // use progress values directly.
                binding.seekBar.setMax(mediaPlayer.getDuration());
                binding.endTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getDuration()));
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A selected play button means paused, so the next tap takes the resume branch.
                binding.playBtn.setSelected(true);
            }
        });

        // Starts the progress loop. It keeps polling until the player is prepared.
        handler.postDelayed(runnable, 1000);
    }


    /**
     * Does nothing before prepare. Removing the pending tick stops the progress loop until resume
     * posts it again.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * startTime and end come from showRenameDialog. end is the length of the range, not its end
     * point. The job runs off the main thread, and each outcome reaches the UI only through
     * handler messages.
     */
    private void toGif(int startTime, int end, String outputPath) {
        new Thread(() -> {
            FFmpegCommand.runCmd(FFmpegUtils.video2Gif(videoPath, startTime, end, outputPath), new IFFmpegCallBack() {
                @Override
                public void onProgress(int progress, long pts) {
                    Log.e("appdebug", "to gif onProgress"+progress);
                }

                @Override
                public void onStart() {
                    handler.sendEmptyMessage(START);
                    Log.e("appdebug", "to gif start");
                }

                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = SUCCESS;
                    message.obj = outputPath;
                    handler.sendMessage(message);
                    Log.e("appdebug", "to gif onComplete");
                }

                @Override
                public void onError(int rc, String errMsg) {
                    handler.sendEmptyMessage(ERROR);
                    Log.e("appdebug", "to gif onError");
                }

                @Override
                public void onCancel() {
                    Log.e("appdebug", "onCancel");
                }
            });
        }).start();
    }


    /**
     * Same flow as toGif, but builds a cut command. cutEnd is also the length of the range.
     */
    private void cutVideo(int startTime, int cutEnd, String outputPath) {
        new Thread(() -> {
            FFmpegCommand.runCmd(FFmpegUtils.cutVideo2(videoPath, startTime, cutEnd, outputPath), new IFFmpegCallBack() {
                @Override
                public void onProgress(int progress, long pts) {

                }

                @Override
                public void onStart() {
                    handler.sendEmptyMessage(START);
                }

                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = SUCCESS;
                    message.obj = outputPath;
                    handler.sendMessage(message);
                }

                @Override
                public void onError(int rc, String errMsg) {
                    handler.sendEmptyMessage(ERROR);
                }

                @Override
                public void onCancel() {
                }
            });
        }).start();
    }

    /**
     * Does nothing before prepare. Otherwise restarts playback and posts the next progress tick.
     */
    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            handler.postDelayed(runnable, 1000);
        }
    }

    private void initListener() {
        binding.imgBack.setOnClickListener(v -> {
            finish();
        });

        binding.playBtn.setOnClickListener(v -> {
            if (binding.playBtn.isSelected()) {
                binding.playBtn.setSelected(false);
                resume();
            } else {
                binding.playBtn.setSelected(true);
                pause();
            }
        });

        // cutInterval[0] and cutInterval[1] are the range ends, on the millisecond scale given to
        // setVideoInfo. For {2000, 7000}, start is 2000 and the length is 5000. Both pass through
        // Utils.timeToSecond and are cast to int before reaching the dialog.
        binding.saveBtn.setOnClickListener(v -> {
            long[] cutInterval = binding.videoThumb.getCutInterval();
            Log.e("appdebug", "1->" + (cutInterval[1]));
            Log.e("appdebug", "0->" + (cutInterval[0]));
            //开始时间
            long start = cutInterval[0];
            //时长
            long end = cutInterval[1]-cutInterval[0];
            Log.e("appdebug", "nowDuration->" + end);
            showRenameDialog((int) Utils.timeToSecond(start), (int) Utils.timeToSecond(end));
        });

        // LibOnSeekBarChangeListener lets only the progress callback be overridden here.
        binding.seekBar.setOnSeekBarChangeListener(new LibOnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the progress loop reports fromUser as false, so only drags
                // seek, once the player is prepared. Without this check every tick would seek.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    binding.playBtn.setSelected(false);
                    resume();
                }
            }
        });

        binding.videoThumb.setOnVideoSeekListener(new VideoThumbnailView.OnVideoSeekListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekUpdate(int seekTime) {

            }

            @Override
            public void onSeekStop() {
                binding.videoThumb.getCutInterval();
            }
        });
    }



    /**
     * start and length are captured by the dialog callback. The FFmpeg job starts only when the
     * user confirms a name.
     */
    private void showRenameDialog(int start, int end) {
        RenameDialog dialog = new RenameDialog();
        if (type == CUT_VIDEO){
            // The extension must match the job that sureIsClick picks, so both branches test type
            // the same way.
            dialog.setPathDir(FileUtils.VIDEO_DIR, ".mp4");
        }else {
            dialog.setPathDir(FileUtils.VIDEO_DIR, ".gif");
        }
        dialog.setDialogInterface(new RenameDialog.DialogInterface() {
            @Override
            public void sureIsClick(String newPath) {
                Log.e("appdebug", newPath);
                if (type == CUT_VIDEO){
                    cutVideo(start, end, newPath);
                }else {
                    toGif(start, end, newPath);
                }
            }
        });
        // The dialog builds the full output path from VIDEO_DIR, the chosen name and the
        // extension.
        dialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Stops the progress loop while the screen is hidden. onResume restarts it through playVideo,
     * whose setVideoPath releases the old player, so it is dropped until the next prepare.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        mediaPlayer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
