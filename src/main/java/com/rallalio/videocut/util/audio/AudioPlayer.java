/*
 * Wraps one MediaPlayer so audio from a path or URL plays in step with the pause, resume and
 * destroy events of the Activity or Fragment given to the constructor. setUrlPath leads to
 * resetMediaPlayer, which resets the player and starts asynchronous preparation. Its listeners
 * then update mCurrentState, while mTargetState keeps what callers asked for, so a startPlay or
 * pausePlay sent during preparation takes effect in onPrepared. While playing, a Timer thread
 * posts UPDATE_TIME to a main-looper handler, which reports progress and loops the
 * startPosition–endPosition range. destroyPlayer frees the player, timer, wake lock and queued
 * messages.
 */
package com.rallalio.videocut.util.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rallalio.videocut.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

//语音播放类，对MediaPlayer初步封装，使其可理解为嵌套在fragment或activity中的视图类
public class AudioPlayer {

    private String urlPath;//资源地址

    private boolean neadStart;//初始化路径后是否开始播放

    private Context mContext;

    private Object tag;//设置该播放器的存储个体，用来动态处理时同播放器区分

    private boolean neadPase = true;//生命周期暂停时是否需要暂停播放

    private boolean neadResume = true;//生命周期恢复时是否需要恢复播放

    private boolean neadLooping = true;//循环播放

    private boolean neadSetUrlDestroy = true;//播放器销毁后是否不允许设置播放地址

    private OnErrorCallback onErrorCallback;//出错回调

    private OnCompletionCallback onCompletionCallback;//播放完毕回调

    private OnPlayCallback playCallback;//播放开始和停止回调

    private OnPathCallback onPathCallback;//播放地址转换回调

    private int startPosition;//开始播放的位置

    private int endPosition;//结束位置，如果播放到此位置，则跳转到startPosition继续播放

    private long seekPosotion;//播放器准备完毕后需要跳转到的播放毫秒位置

    private PowerManager.WakeLock wakeLock;
    //播放器对象
    private MediaPlayer mMediaPlayer;

    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * mCurrentState tracks what the MediaPlayer has reached; isInPlaybackState only lets start and
     * pause act in PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED.
     */
    private static final int STATE_ERROR          = -1;
    private static final int STATE_IDLE           = 0;
    private static final int STATE_PREPARING      = 1;
    private static final int STATE_PREPARED       = 2;
    private static final int STATE_PLAYING        = 3;
    private static final int STATE_PAUSED         = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_DESTROY        = 6;

    private static final int UPDATE_TIME = 0;

    private int mCurrentState = STATE_IDLE;//播放器当前状态
    /**
     * mTargetState is the last requested state, read by onPrepared and onCompletion to decide
     * whether to start.
     */
    private int mTargetState  = STATE_IDLE;//播放器预备状态

    /**
     * Bound to the main looper, so progress messages posted from the Timer thread are handled on
     * the main thread, and the player is held weakly so queued messages do not keep it reachable.
     */
    private final PlayHandler m_handler = new PlayHandler(this);

    private static class PlayHandler extends Handler {

        WeakReference<AudioPlayer> mWeakReference;

        PlayHandler(AudioPlayer audioPlayer) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(audioPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioPlayer audioPlayer = mWeakReference.get();
            if (audioPlayer == null) {
                return;
            }
            // mMediaPlayer is null before the first setUrlPath and after destroyPlayer, so stray
            // ticks are dropped.
            if (audioPlayer.mMediaPlayer == null) {
                return;
            }
            int what = msg.what;
            if (what == UPDATE_TIME) {
                int position = audioPlayer.mMediaPlayer.getCurrentPosition();
                // An endPosition of 0 turns range looping off. With startPosition 2000 and
                // endPosition 5000, a tick reading 5030 seeks back to 2000 and restarts, yet the
                // callback below still gets 5030, because position was read before the seek.
                if (audioPlayer.endPosition != 0 && position >= audioPlayer.endPosition) {
                    audioPlayer.mMediaPlayer.seekTo(audioPlayer.startPosition);
                    audioPlayer.startPlay();
                }
                if (audioPlayer.playCallback != null) {
                    audioPlayer.playCallback.positionCallback(position, audioPlayer.mMediaPlayer
                            .getDuration());
                }
            }
        }
    }

    /**
     * Only a Context that is a LifecycleOwner gets automatic pause, resume and destroy; with any
     * other Context, destroyPlayer must be called by hand.
     */
    public AudioPlayer(Context activity){
        mContext = activity;
        LifecycleHelper lifecycleHelper = new LifecycleHelper(activity);
        lifecycleHelper.setCallback(callback);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public AudioPlayer(Fragment fragment){
        mContext = fragment.getContext();
        LifecycleHelper lifecycleHelper = new LifecycleHelper(fragment);
        lifecycleHelper.setCallback(callback);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void setOnErrorCallback(OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    public void setOnCompletionCallback(
            OnCompletionCallback onCompletionCallback) {
        this.onCompletionCallback = onCompletionCallback;
    }

    public void setOnPathCallback(OnPathCallback onPathCallback) {
        this.onPathCallback = onPathCallback;
    }

    public void setNeadPase(boolean neadPase) {
        this.neadPase = neadPase;
    }

    public void setNeadResume(boolean neadResume) {
        this.neadResume = neadResume;
    }

    public void setNeadLooping(boolean neadLooping) {
        this.neadLooping = neadLooping;
    }

    //保持屏幕亮屏
    private void keepScreenOn(Context context, boolean keepScreenOn) {
        try {
            if (keepScreenOn) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context
                        .POWER_SERVICE);
                //已持有唤醒锁时不再重复申请，避免旧锁无法释放
                if (powerManager != null && wakeLock == null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager
                                    .ON_AFTER_RELEASE, "KeepScreenOn");
                    wakeLock.acquire();
                }
            } else {
                if (wakeLock != null) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {

        }

    }

    public void setNeadSetUrlDestroy(boolean neadSetUrlDestroy) {
        this.neadSetUrlDestroy = neadSetUrlDestroy;
    }

    public void setPlayCallback(AudioPlayer.OnPlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setUrlPath(String urlPath) {
        setUrlPath(urlPath, true);
    }

    public void setUrlPath(String urlPath, boolean neadStart) {
        // With neadSetUrlDestroy false a destroyed player can be rebuilt, since resetMediaPlayer
        // creates a new MediaPlayer when the field is null.
        if(neadSetUrlDestroy && isDestroy()){
            return;
        }
        if (onPathCallback != null) {
            this.urlPath = onPathCallback.pathCallback(urlPath);
        } else {
            this.urlPath = urlPath;
        }
        this.neadStart = neadStart;
        // An empty result from onPathCallback still stores the path and neadStart but leaves the
        // current player untouched.
        if (TextUtils.isEmpty(this.urlPath)) {
            return;
        }
        resetMediaPlayer();
    }

    private void resetMediaPlayer() {
        stopMusicTimer();
        // Listeners are attached only when the player is created; a reused player keeps them
        // across resets.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            //播放结束监听
            mMediaPlayer.setOnCompletionListener(new MediaPlayer
                    .OnCompletionListener() {
                @Override
                public void onCompletion(
                        MediaPlayer mp) {

                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    // Restarts only when looping, not in the background and not paused by the
                    // caller; otherwise the target becomes PLAYBACK_COMPLETED, a state from which
                    // a later startPlay can still restart.
                    if (neadLooping && !Utils.isBackground()) {
                        if (mTargetState != STATE_PAUSED) {
                            startPlay();
                        } else {
                            mTargetState = STATE_PLAYBACK_COMPLETED;
                        }
                    } else {
                        mTargetState = STATE_PLAYBACK_COMPLETED;
                    }

                    if (onCompletionCallback != null) {
                        onCompletionCallback.onCompletion(mp);
                    }
                }
            });
            //准备完毕开始播放
            mMediaPlayer.setOnPreparedListener(new MediaPlayer
                    .OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mCurrentState = STATE_PREPARED;
                    // A seek stored by seekPosition during preparation is applied once here and
                    // then cleared; 0 starts from the beginning.
                    mp.seekTo((int) seekPosotion);
                    seekPosotion = 0;
                    // Returning leaves mTargetState as it is; the lifecycle onResume then calls
                    // startPlay when neadResume is set.
                    if (Utils.isBackground()) {//应用在后台，返回
                        return;
                    }
                    if (mTargetState == STATE_PLAYING) {//目标状态播放，开始播放
                        startPlay();
                    } else {//否则就是准备完毕，返回暂停状态
                        if (playCallback != null) {
                            playCallback.onMusicStop();
                        }
                    }
                }
            });
            //播放错误处理
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    if (onErrorCallback != null) {
                        onErrorCallback.onError();
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            //设置音乐应用的音频流格式为多媒体
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
        }
        // stop and reset return the player to the Idle state that setDataSource requires.
        try {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mMediaPlayer.setDataSource(urlPath);
            //异步装载音乐
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            // Here startPlay meets STATE_PREPARING, so it only records PLAYING as the target;
            // onPrepared then starts playback.
            if (neadStart) {
                startPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setDataSource or prepareAsync leaves both states at ERROR, so startPlay and
            // pausePlay do nothing until a new path is set.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    //开始播放
    public void startPlay() {
        // The wake lock is taken even when playback can't begin yet, and the timer is stopped
        // first so at most one Timer runs.
        keepScreenOn(mContext, true);
        stopMusicTimer();
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            startMusicTimer();
            if (playCallback != null) {
                playCallback.onMusicPlay();
            }
        }
        // Set whether or not playback started; onPrepared and onCompletion read it.
        mTargetState = STATE_PLAYING;
    }

    //当前的播放状态
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_DESTROY && mCurrentState != STATE_PREPARING;
    }

    //暂停播放
    public void pausePlay() {
        // The target becomes PAUSED even when nothing plays, so a player still preparing stays
        // stopped after onPrepared and a completion won't restart it.
        keepScreenOn(mContext, false);
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                stopMusicTimer();
                mCurrentState = STATE_PAUSED;
                if (playCallback != null) {
                    playCallback.onMusicStop();
                }
            }
        }
        mTargetState = STATE_PAUSED;
    }

    //销毁播放器
    public void destroyPlayer() {
        // Releases the wake lock that startPlay took, even when no pause came first.
        keepScreenOn(mContext, false);
        // Before any path was set this returns with the state still IDLE, so isDestroy stays
        // false.
        if (mMediaPlayer == null) {
            return;
        }
        mCurrentState = STATE_DESTROY;
        mTargetState = STATE_DESTROY;
        stopMusicTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Drops UPDATE_TIME messages already queued so no progress callback follows onMusicStop.
        m_handler.removeCallbacksAndMessages(null);
        if (playCallback != null) {
            playCallback.onMusicStop();
        }
    }

    public boolean isDestroy() {
        return mCurrentState == STATE_DESTROY;
    }

    //跳转到该播放毫秒
    public void seekPosition(long position) {
        // Always stored for the next onPrepared, which applies and clears it, so a seek asked for
        // during preparation lands once the source is ready.
        seekPosotion = position;
        if (mMediaPlayer == null) {
            return;
        }
        // Out-of-range values are not applied now, but stay stored; with a 60000 ms duration, a
        // seek to 60000 is skipped here.
        if (position >= mMediaPlayer.getDuration() || position < 0) {
            return;
        }
        mMediaPlayer.seekTo((int) position);
    }

    private void startMusicTimer() {
        // Each start creates a fresh Timer; callers run stopMusicTimer first so the old one is
        // cancelled.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The main thread may null or release the player meanwhile, so it is read once and
                // a released player's IllegalStateException ends the tick.
                MediaPlayer player = mMediaPlayer;
                try {
                    if (player != null && player.isPlaying()) {
                        m_handler.sendEmptyMessage(UPDATE_TIME);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        // Ticks every 100 ms from time 0 on the Timer thread. UPDATE_TIME is posted only while
        // playing.
        mTimer.schedule(mTimerTask, 0, 100);
    }

    /**
     * 设置音量大小
     *
     * @param volume 大小
     */
    public void setVolume(float volume) {
        // The same level goes to left and right; calls before the first setUrlPath or after
        // destroy are ignored.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private void stopMusicTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            // cancel ends the Timer thread and purge drops cancelled tasks, so no tick reaches the
            // handler afterwards.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Returns 0 while no player exists.
     */
    public int getDuration() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    /**
     * Only resume, pause and destroy act; resume and pause are gated by neadResume and neadPase.
     */
    private LifecycleCallback callback = new LifecycleCallback() {
        @Override
        public void onCreate() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {
            // Also runs on the first resume, before any path is set; it then records PLAYING as
            // the target, so a later setUrlPath(path, false) still starts playback once onPrepared
            // sees that target.
            if (neadResume) {
                startPlay();
            }
        }

        @Override
        public void onPause() {
            if (neadPase) {
                pausePlay();
            }
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {
            destroyPlayer();
        }
    };

    /**
     * Opaque value callers attach to tell players apart.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * onMusicStop fires on pause, on destroy and when preparation ends with no pending start;
     * positionCallback fires on each UPDATE_TIME on the main thread.
     */
    public interface OnPlayCallback {
        void onMusicPlay();

        void onMusicStop();

        void positionCallback(int currentPosition, int duration);
    }

    /**
     * Maps the path passed to setUrlPath before it is loaded; returning an empty string skips
     * loading.
     */
    public interface OnPathCallback {
        String pathCallback(String path);
    }

    public interface OnErrorCallback {
        void onError();
    }

    public interface OnCompletionCallback {
        void onCompletion(MediaPlayer mediaPlayer);
    }
}
