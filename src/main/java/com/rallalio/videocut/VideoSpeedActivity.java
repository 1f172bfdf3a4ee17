/*
 * Plays a local video and saves either a speed-changed copy or a reversed copy through FFmpeg,
 * depending on the type extra. initData reads the path and type, hides the speed choices for
 * UPEND, wires the listeners and starts playback once. The prepare callback stores the MediaPlayer
 * that pause, resume, the seek bar and the one-second progress runnable share. For SPEED, checking
 * a radio button sets the speed and setPt pair, and saving is refused until one is checked.
 * RenameDialog then supplies an .mp4 path, the chosen FFmpeg job runs on a worker thread, and its
 * callbacks post START, SUCCESS or ERROR to the main-thread handler.
 */
package com.rallalio.videocut;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.databinding.ActivityVideoSpeedBinding;
import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.lib.LibOnSeekBarChangeListener;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.MyFFMpegUtils;
import com.rallalio.videocut.util.TimeUtils;
import com.rallalio.videocut.util.Utils;
import com.rallalio.videocut.video.VideoPreviewActivity;

public class VideoSpeedActivity extends BaseActivity<ActivityVideoSpeedBinding> {
    /**
     * Read from the "type" extra. A missing extra gives SPEED. Any value other than
     * SPEED is saved through the reverse path.
     */
    private int type;
    //SPEED 指定倍速
    public static final int SPEED = 1;
    //UPEND 视频倒放
    public static final int UPEND = 2;

    /**
     * The "videoPath" and "type" keys must match those read in initData. type is expected to be
     * SPEED or UPEND.
     */
    public static void goToVideoSpeedActivity(Context context, String videoPath, int type) {
        Intent intent = new Intent(context, VideoSpeedActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String videoPath;

    //由 Utils.getSpeed 根据所选倍速得到的 setPt 参数
    private String setPt;
    /**
     * The checked radio button's label with every "x" removed, e.g. "2x" becomes "2". It is passed
     * to MyFFMpegUtils.videoSpeed together with setPt.
     */
    private String speed;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", SPEED);
        videoPath = getIntent().getStringExtra("videoPath");
        // Only these two values change the layout. Any other type keeps the XML defaults.
        if (type == SPEED) {
            binding.titleTv.setText("视频倍速");
            binding.speedLayout.setVisibility(View.VISIBLE);
        } else if (type == UPEND) {
            binding.titleTv.setText("视频倒放");
            binding.speedLayout.setVisibility(View.GONE);
        }

        initListener();
        // Playback starts here and not in onResume, so it runs once per creation of the screen.
        playVideo();
    }

    /**
     * Message codes are private to this handler. They need not match VideoCutActivity's values,
     * because each screen has its own handler.
     */
    private static final int START = 100;
    private static final int SUCCESS = 101;
    private static final int ERROR = 102;
    /**
     * Bound to the main looper so worker-thread FFmpeg callbacks reach the views safely. On
     * SUCCESS, msg.obj holds the output path and the screen finishes after opening the preview. On
     * ERROR it stays open and shows a failure toast.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    showLoading(true);
                    setDialogTxt("处理中...");
                    break;
                case SUCCESS:
                    showLoading(false);
                    String path = msg.obj.toString();
                    VideoPreviewActivity.goToVideoPreviewActivity(VideoSpeedActivity.this, path);
                    finish();
                    break;
                case ERROR:
                    showLoading(false);
                    ToastUtils.show("生成失败");
                    break;
            }
        }
    };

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
            // When the player is not playing, no new tick is posted and the loop ends. resume or a
            // seek-bar drag starts it again.
            if (mediaPlayer.isPlaying()) {
                binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                binding.startTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getCurrentPosition()));

                // Stops rescheduling once progress reaches the duration in milliseconds, as set in
                // onPrepared.
                if (binding.seekBar.getProgress() < mediaPlayer.getDuration()) {
                    handler.postDelayed(runnable, 1000);
                }

            }
        }
    };

    /**
     * Every output is .mp4, since both jobs produce video. type picks the job when the user
     * confirms a name.
     */
    private void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog();
        renameDialog.setPathDir(FileUtils.VIDEO_DIR, ".mp4");
        renameDialog.setDialogInterface(new RenameDialog.DialogInterface() {
            @Override
            public void sureIsClick(String newPath) {
                if (type == SPEED) {
                    // The save button has already made sure a speed is checked, so setPt and speed
                    // are set here.
                    saveSpeedVideo(newPath, setPt, speed);
                } else {
                    saveUpendVideo(newPath);
                }
                // The job runs on its own thread, so closing the dialog right away does not wait
                // for FFmpeg.
                renameDialog.dismiss();
            }
        });
        renameDialog.show(getSupportFragmentManager(), "");
    }

    private void playVideo() {
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //获取媒体播放器对象
                mediaPlayer = mp;
                // Keeps the seek bar in milliseconds, so ticks from getCurrentPosition and
                // seekTo(progress) share one scale.
                binding.seekBar.setMax(mediaPlayer.getDuration());
                binding.endTimeTv.setText(TimeUtils.formatTime(mediaPlayer.getDuration()));

            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.playBtn.setSelected(true);
                // Stops the progress loop at the end of playback, and the selected button shows
                // the paused state.
                handler.removeCallbacks(runnable);
            }
        });
        // The first tick waits one second and keeps polling until onPrepared has set mediaPlayer.
        handler.postDelayed(runnable, 1000);
    }


    private void initListener() {
        binding.imgBack.setOnClickListener(v -> {
            finish();
        });

        binding.saveBtn.setOnClickListener(v -> {
            if (type == SPEED) {
                // RadioGroup reports -1 when no button is checked. Returning here keeps
                // saveSpeedVideo from running before speed and setPt are set.
                int radioButtonId = binding.radioGroup.getCheckedRadioButtonId();
                if (radioButtonId == -1) {
                    ToastUtils.show("请选择倍速");
                    return;
                }
            }
            showRenameDialog();
        });

        binding.playBtn.setOnClickListener(v -> {

            // Selected means paused. Each tap flips the state and calls resume or pause to match.
            if (binding.playBtn.isSelected()) {
                binding.playBtn.setSelected(false);
                resume();
            } else {
                binding.playBtn.setSelected(true);
                pause();
            }

        });

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton viewById = findViewById(checkedId);
                // The label text is the only source of the speed value, so the radio labels must
                // follow the "<number>x" form.
                speed = viewById.getText().toString().replace("x", "");
                // setPt and speed always change together, so saveSpeedVideo gets a matching pair.
                setPt = Utils.getSpeed(speed);
            }
        });


        binding.seekBar.setOnSeekBarChangeListener(new LibOnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ticks from the progress loop call setProgress with fromUser false. Only drags
                // on a prepared player seek and restart playback.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    binding.playBtn.setSelected(false);
                    resume();
                }
            }
        });
    }

    /**
     * Does nothing before prepare. Otherwise pauses and removes the pending tick so the loop
     * stops.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Does nothing before prepare. Otherwise restarts playback and posts a tick one second later.
     */
    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            handler.postDelayed(runnable, 1000);
        }
    }

    //视频颠倒回放
    private void saveUpendVideo(String outPath) {
        // Reverses the whole file with no range selection. The worker thread keeps FFmpeg off the
        // main thread, and results reach the UI only through handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FFmpegCommand.runCmd(FFmpegUtils.reverseVideo(videoPath, outPath),
                        new IFFmpegCallBack() {
                            @Override
                            public void onProgress(int progress, long pts) {

                            }

                            @Override
                            public void onStart() {
                                Log.e("appdebug", "start");
                                handler.sendEmptyMessage(START);
                            }

                            @Override
                            public void onComplete() {
                                Message message = handler.obtainMessage();
                                message.what = SUCCESS;
                                message.obj = outPath;
                                handler.sendMessage(message);
                                Log.e("appdebug", "onComplete");
                            }

                            @Override
                            public void onError(int rc, String errMsg) {
                                handler.sendEmptyMessage(ERROR);
                                Log.e("appdebug", "onError");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }).start();

    }


    /**
     * 设置视频倍速
     *
     * @param outputPath 输出视频地址
     * @param setPt      由 Utils.getSpeed 得到的参数
     * @param videoSpeed 所选倍速
     */
    private void saveSpeedVideo(String outputPath, String setPt, String videoSpeed) {
        // Builds the command from the source path, the output path and the setPt and speed pair
        // stored by the radio listener. It then reports through the same three handler messages as
        // the reverse job.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FFmpegCommand.runCmd(MyFFMpegUtils.videoSpeed(videoPath, outputPath, setPt, videoSpeed),
                        new IFFmpegCallBack() {
                            @Override
                            public void onStart() {
                                handler.sendEmptyMessage(START);
                            }

                            @Override
                            public void onError(int rc, String errMsg) {
                                handler.sendEmptyMessage(ERROR);
                            }

                            @Override
                            public void onComplete() {
                                Message message = handler.obtainMessage();
                                message.what = SUCCESS;
                                message.obj = outputPath;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onProgress(int progress, long pts) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending progress tick so the runnable does not touch views after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}
