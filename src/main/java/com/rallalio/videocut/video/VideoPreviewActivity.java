/*
 * Plays the video file named by the "path" extra and offers three ways out.
 * goToVideoPreviewActivity sets the extra, and initData reads it before wiring the buttons and
 * starting playback, since every handler uses that path. Share passes the path to ShareIntentUtil.
 * Save records the file in VideoDatabase, posts an AudioEvent and closes. The back icon opens a
 * TipsDialog: confirm stops the player, deletes the file and closes, while cancel does nothing, so
 * playback carries on.
 */
package com.rallalio.videocut.video;

import android.content.Context;
import android.content.Intent;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.databinding.ActivityVideoPreviewBinding;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.util.FileSizeUtil;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.ShareIntentUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a finished video. Saving records it in the works list as a video (type 1); leaving through
 * the back icon deletes the file after confirmation.
 */
public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding> {

    private String path;

    public static void goToVideoPreviewActivity(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // path must be read first, because initListener's handlers and playVideo both use it.
        path = getIntent().getStringExtra("path");
        initListener();
        playVideo();
    }

    private void playVideo() {
        binding.videoView.setVideoPath(path);
        binding.videoView.start();
    }

    private void initListener() {
        binding.imgBack.setOnClickListener(v -> showExitDialog());
        binding.shareLayout.setOnClickListener(v -> ShareIntentUtil.shareOneVideo(this, path, ""));
        binding.saveBtn.setOnClickListener(v -> {
            // The record keeps the path, the size text FileSizeUtil gives for it and type 1.
            RoomBean roomBean = new RoomBean(path, FileSizeUtil.getAutoFileOrFilesSize(path), 1);
            VideoDatabase.getInstance(this).getCollectDao().insert(roomBean);
            ToastUtils.show("保存成功");
            // MainActivity switches to the works tab; the screens that led here finish.
            EventBus.getDefault().post(new AudioEvent());
            finish();
        });
    }

    private void showExitDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // Playback stops before the delete, so the VideoView is no longer reading the file
                // that is removed.
                binding.videoView.stopPlayback();
                if (FileUtils.fileIsExist(path)) {
                    FileUtils.deleteFile(path);
                }
                finish();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("退出将不会保存,确认退出吗");
        tipsDialog.show(getSupportFragmentManager(), "aa");
    }
}
