/*
 * Plays the audio file whose path arrives in the "audio" extra, spinning an image while it plays
 * and showing progress on a seek bar scaled 0 to 100. It implements AudioPlayer.OnPlayCallback:
 * position updates move the seek bar and time labels, and play and stop events toggle the play
 * button's selected state and pause or resume the animator. Saving inserts a RoomBean into
 * VideoDatabase, posts an AudioEvent so AudioExtractActivity closes too, and finishes; the back
 * button asks for confirmation and deletes the file. Other buttons set the file as a ringtone or
 * share it.
 */
package com.rallalio.videocut;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.databinding.ActivityAudioListeningBinding;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.lib.LibOnSeekBarChangeListener;
import com.rallalio.videocut.util.FileSizeUtil;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.SetRingUtil;
import com.rallalio.videocut.util.ShareIntentUtil;
import com.rallalio.videocut.util.TimeUtils;
import com.rallalio.videocut.util.audio.AudioPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioListeningActivity extends BaseActivity<ActivityAudioListeningBinding> implements AudioPlayer.OnPlayCallback{

    private String audioPath;
    private AudioPlayer audioPlayer;
    private ObjectAnimator animator;
    /**
     * The extra key "audio" must match the one read in initData.
     */
    public static void goToAudioListeningActivity(Context context, String filePath){
        Intent intent = new Intent(context,AudioListeningActivity.class);
        intent.putExtra("audio",filePath);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        audioPlayer = new AudioPlayer(this);
        audioPath = getIntent().getStringExtra("audio");
        Log.e("appdev",audioPath);
        initListener();
        if (TextUtils.isEmpty(audioPath)){
            ToastUtils.show("抱歉,没找到音频");
        }
        playMusic();
    }

    /**
     * The animator is created here; onMusicPlay and onMusicStop call resume and pause on it.
     */
    private void playMusic(){
        audioPlayer.setUrlPath(audioPath);
        audioPlayer.startPlay();
        audioPlayer.setPlayCallback(this);
        animateMusic();
    }

    private void animateMusic(){
        // One full turn per second, repeated without end at constant speed.
        animator = ObjectAnimator.ofFloat(binding.musicImg, "rotation", 0f, 359f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void initListener() {
        binding.saveBtn.setOnClickListener(v -> {
            // Stores the path, the size text from FileSizeUtil and the value 2; the AudioEvent
            // then finishes AudioExtractActivity, so both screens close.
            RoomBean roomBean = new RoomBean(audioPath, FileSizeUtil.getAutoFileOrFilesSize(audioPath),2);
            VideoDatabase.getInstance(AudioListeningActivity.this).getCollectDao().insert(roomBean);
            EventBus.getDefault().post(new AudioEvent());
            finish();
        });

        binding.seekDin.setOnSeekBarChangeListener(new LibOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the 0 to 100 bar to a player position: progress 25 with a duration of
                    // 200000 seeks to 50000. Only user drags seek; setProgress from
                    // positionCallback passes fromUser false, so it does not seek back.
                    audioPlayer.seekPosition((long)((progress/100.0f)*audioPlayer.getDuration()));
                }
            }
        });
        binding.setRingToneLayout.setOnClickListener(v -> {
            //设置铃声需要存储权限和修改系统设置权限
            XXPermissions.with(AudioListeningActivity.this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Nothing happens unless every requested permission was granted.
                            if (all){
                                // Without write-settings permission, this opens the system page
                                // for this package and returns; the user must tap again after
                                // granting.
                                if (!Settings.System.canWrite(AudioListeningActivity.this)) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }else {
                                    SetRingUtil.setRingtoneFromLocalFile(AudioListeningActivity.this,audioPath);
                                }
                            }

                        }
                    });
        });
        binding.shareAudioLayout.setOnClickListener(v -> ShareIntentUtil.shareOneAudio(this,audioPath,""));

        binding.imgBack.setOnClickListener(v -> showExitDialog());

        binding.playImg.setOnClickListener(v -> {
            // The selected state is set only by onMusicPlay and onMusicStop, so it follows the
            // player and not the tap.
            if (binding.playImg.isSelected()){
                audioPlayer.pausePlay();
            }else {
                audioPlayer.startPlay();
            }

        });

    }



    private void showExitDialog(){

        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // Confirming deletes the unsaved file and leaves; cancelling just closes the
                // dialog.
                if (FileUtils.fileIsExist(audioPath)){
                    FileUtils.deleteFile(audioPath);
                }
                finish();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("退出将不会保存,确认退出吗");
        tipsDialog.show(getSupportFragmentManager(),"aa");
    }

    @Override
    public void positionCallback(int position, int duration) {
        // Progress as a percentage: position 30000 of duration 120000 gives 25. Both times are
        // multiplied by 1000 before formatting.
        binding.seekDin.setProgress(position * 100 / duration);
        binding.timeStartTv.setText(TimeUtils.formatUsToString2(position * 1000L));
        binding.timeEndTv.setText(TimeUtils.formatUsToString2(duration * 1000L));
    }

    @Override
    public void onMusicPlay() {
        binding.playImg.setSelected(true);
        // resume and pause keep the current angle rather than restarting from zero.
        animator.resume();
    }

    @Override
    public void onMusicStop() {
        binding.playImg.setSelected(false);
        animator.pause();
    }
}
