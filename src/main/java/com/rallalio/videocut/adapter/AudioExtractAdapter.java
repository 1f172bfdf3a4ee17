package com.rallalio.videocut.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.videocut.R;
import com.rallalio.videocut.bean.AudioExtractBean;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device's videos to extract audio from (the views of AudioSelectItemBinding): thumbnail,
 * name, length, date and the mark of the one selected row.
 */
public class AudioExtractAdapter extends BaseQuickAdapter<AudioExtractBean, BaseViewHolder> {

    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public AudioExtractAdapter() {
        super(R.layout.audio_select_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioExtractBean item) {
        ImageView videoImg = helper.getView(R.id.videoImg);
        // Glide shows a frame of the video file as its thumbnail.
        Glide.with(getContext())
                .load(item.getFilePath())
                .centerCrop()
                .into(videoImg);
        helper.setText(R.id.videoNameTv, FileUtils.getFileName(item.getFilePath()));
        helper.setText(R.id.videoLengthTv, TimeUtils.formatTime(item.getDuration()));
        helper.setText(R.id.videoTimeTv, dateFormat.format(new Date(item.getDate())));
        helper.setImageResource(R.id.selectImg,
                item.isSelect() ? R.mipmap.ic_audio_select_ok : R.mipmap.ic_audio_un_select);
    }
}
