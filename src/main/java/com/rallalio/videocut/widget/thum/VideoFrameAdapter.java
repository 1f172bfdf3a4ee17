/*
 * Shows cached video frames as fixed-size image cells in a RecyclerView. Each item view is a bare
 * ImageView built in onCreateViewHolder, and onBindViewHolder loads the frame file at that
 * position with Glide. The adapter keeps the list it was given, so frames added to that list
 * appear once its owner notifies the adapter.
 */
package com.rallalio.videocut.widget.thum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoFrameAdapter extends RecyclerView.Adapter<VideoFrameAdapter.FrameViewHolder> {

    private Context mContext;
    private int mItemWidth;
    private int mItemHeight;
    private List<VideoFrameInfo> mFrames;

    public VideoFrameAdapter(Context ctx, int itemWidth, int itemHeight, List<VideoFrameInfo>
            frames) {
        this.mContext = ctx;
        this.mItemWidth = itemWidth;
        this.mItemHeight = itemHeight;
        this.mFrames = frames;
    }


    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView ivFrame = new ImageView(mContext);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(mItemWidth, mItemHeight);
        // Center crop fills the whole cell even when the frame's aspect ratio differs from
        // itemWidth by itemHeight.
        ivFrame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivFrame.setLayoutParams(lps);
        return new FrameViewHolder(ivFrame);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        VideoFrameInfo frameInfo = mFrames.get(position);
        Glide.with(mContext).load(frameInfo.path).into(holder.mFrameView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFrames != null ? mFrames.size() : 0;
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView mFrameView;
        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so no child lookup is needed.
            mFrameView = (ImageView) itemView;
        }
    }
}
