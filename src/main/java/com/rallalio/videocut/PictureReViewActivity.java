/*
 * Previews an image whose file path arrives in the "path" extra, loading it with Glide, and offers
 * share, save and discard actions. Saving records the path, its size text and type code 3 in the
 * Room database. It then posts an AudioEvent, which makes MainActivity move to its dashboard tab,
 * and closes. Leaving through the back image asks for confirmation, then deletes the file.
 */
package com.rallalio.videocut;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.databinding.ActivityPicturePreviewBinding;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.util.FileSizeUtil;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.ShareIntentUtil;

import org.greenrobot.eventbus.EventBus;

public class PictureReViewActivity extends BaseActivity<ActivityPicturePreviewBinding>  {

    private String path;

    /**
     * The path is the only state this screen keeps. Loading, sharing, saving and deleting all read
     * it.
     */
    public static void goToPictureReviewActivity(Context context,String path) {
        Intent intent = new Intent(context, PictureReViewActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        path=getIntent().getStringExtra("path");
        initListener();
        Glide.with(this).load(path).into(binding.image);
    }

    private void initListener(){
        binding.imgBack.setOnClickListener(v -> showExitDialog());
        binding.shareLayout.setOnClickListener(v -> ShareIntentUtil.shareOneImg(this,path,""));
        binding.saveBtn.setOnClickListener(v -> {
            // The row holds the path, the size string from FileSizeUtil and the type code 3.
            RoomBean roomBean=new RoomBean(path,FileSizeUtil.getAutoFileOrFilesSize(path),3);
            VideoDatabase.getInstance(this).getCollectDao().insert(roomBean);
            ToastUtils.show("保存成功");
            // Posted after the insert call returns, so MainActivity switches tabs only once this
            // screen has handed the row to the DAO.
            EventBus.getDefault().post(new AudioEvent());
            finish();
        });
    }

    private void showExitDialog(){
        TipsDialog tipsDialog=new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // Confirming discards the unsaved file before leaving, and the existence check
                // skips deletion when the file is already gone. Cancelling only closes the dialog.
                if(FileUtils.fileIsExist(path))
                    FileUtils.deleteFile(path);
                finish();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("退出将不会保存,确认退出吗");
        tipsDialog.show(getSupportFragmentManager(),"aa");
    }

}
