/*
 * Holds the views of the activity_video_preview layout: a video player, a tool bar with back and
 * save controls, and a share area. inflate builds the layout and passes its root to bind. bind
 * looks up every required view and fails on the first one missing, so no field is null after
 * construction.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

/**
 * 视频预览
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull TextView saveBtn, @NonNull LinearLayout shareLayout,
      @NonNull ConstraintLayout toolBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.saveBtn = saveBtn;
    this.shareLayout = shareLayout;
    this.toolBar = toolBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, not the parent.
    // Attaching, when asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the cut screen's binding, id is set only on the failure path, just before the break.
    // The outcome is the same: id names the first view not found in this fixed order.
    missingId: {
      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.imgBack);
      if (imgBack == null) {
        id = R.id.imgBack;
        break missingId;
      }

      TextView saveBtn = ViewBindings.findChildViewById(rootView, R.id.saveBtn);
      if (saveBtn == null) {
        id = R.id.saveBtn;
        break missingId;
      }

      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, R.id.shareLayout);
      if (shareLayout == null) {
        id = R.id.shareLayout;
        break missingId;
      }

      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }

      VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, imgBack, saveBtn,
          shareLayout, toolBar, videoView);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
