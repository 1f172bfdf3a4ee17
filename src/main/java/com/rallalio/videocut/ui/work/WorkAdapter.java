/*
 * Binds each RoomBean to a work_item row: the file name from its path, its stored size text and a
 * thumbnail. Four row buttons are registered so their taps reach the host's child-click listener.
 */
package com.rallalio.videocut.ui.work;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.videocut.R;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.util.FileUtils;

public class WorkAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

  public WorkAdapter() {
    super(R.layout.work_item);
    addChildClickViewIds(R.id.ringToneImg,R.id.deleteImg,R.id.editImg,R.id.shareImg);
  }

  @Override
  protected void convert(BaseViewHolder helper, RoomBean item) {
    ImageView imageView = helper.getView(R.id.image);
    helper.setText(R.id.fileNameTv, FileUtils.getFileName(item.getPath()));
    helper.setText(R.id.fileSizeTv,item.getFileSize());
    // ringToneImg is hidden on every row, even though it is registered for child clicks.
    helper.setVisible(R.id.ringToneImg,false);
    // Type 2 (audio) rows show a fixed music icon; every other type lets Glide load a frame or
    // image from the file path itself.
    if (item.getType() == 2){
      Glide.with(getContext())
          .load(R.mipmap.work_music)
          .fitCenter()
          .into(imageView);
    }else {
      Glide.with(getContext())
          .load(item.getPath())
          .fitCenter()
          .into(imageView);
    }
  }
}
