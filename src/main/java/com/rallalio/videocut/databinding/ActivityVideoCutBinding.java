/*
 * Wraps the views of the activity_video_cut layout: a video player with a play button, a seek bar
 * with start and end time labels, a thumbnail strip, back and save controls, and a title. Callers
 * get an instance from inflate, or from bind on a root that is already inflated, and then read the
 * public fields. bind checks every required view up front, so none of the fields is null once
 * construction succeeds.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;
import com.rallalio.videocut.widget.thum.VideoThumbnailView;

public final class ActivityVideoCutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VideoThumbnailView videoThumb;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after each view has been found, so all arguments are non-null.
   */
  private ActivityVideoCutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTimeTv,
      @NonNull ImageView imgBack, @NonNull ImageView playBtn, @NonNull TextView saveBtn,
      @NonNull SeekBar seekBar, @NonNull TextView startTimeTv, @NonNull TextView titleTv,
      @NonNull VideoThumbnailView videoThumb, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.imgBack = imgBack;
    this.playBtn = playBtn;
    this.saveBtn = saveBtn;
    this.seekBar = seekBar;
    this.startTimeTv = startTimeTv;
    this.titleTv = titleTv;
    this.videoThumb = videoThumb;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and the returned view stays the layout's own root rather than the parent, which is
    // what bind needs; adding to the parent happens separately below.
    View root = inflater.inflate(R.layout.activity_video_cut, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // first view that was not found. Lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      VideoThumbnailView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root view throws
      // ClassCastException here.
      return new ActivityVideoCutBinding((ConstraintLayout) rootView, endTimeTv, imgBack, playBtn,
          saveBtn, seekBar, startTimeTv, titleTv, videoThumb, videoView);
    }
    // Turns the numeric id into its full package:id/entry resource name, so the message names the
    // missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
