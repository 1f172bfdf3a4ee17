/*
 * Binds the video-speed screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_video_speed and hands its root to bind. bind looks up eighteen child views by
 * id and passes them, with the root, to the private constructor. The result is either a binding in
 * which every view was found, or an exception naming the first id that could not be found. Every
 * field is final and assigned once, so callers read the views through this object instead of
 * searching the tree again.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

/**
 * Holds one reference per required view of the layout, plus the root that getRoot returns.
 */
public final class ActivityVideoSpeedBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout,
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The five speed buttons are each looked up on their own rather than read from radioGroup, so
   * each one is a separate required view in bind.
   */
  @NonNull
  public final RadioButton speed025x;

  @NonNull
  public final RadioButton speed05x;

  @NonNull
  public final RadioButton speed15x;

  @NonNull
  public final RadioButton speed2x;

  @NonNull
  public final RadioButton speed4x;

  @NonNull
  public final ConstraintLayout speedLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoViewLayout;

  /**
   * Private, so instances come only from bind or the inflate overloads; it stores the references
   * without checking them because bind has already rejected any null.
   */
  private ActivityVideoSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTimeTv,
      @NonNull ImageView imgBack, @NonNull ImageView playBtn, @NonNull ConstraintLayout playLayout,
      @NonNull RadioGroup radioGroup, @NonNull TextView saveBtn, @NonNull SeekBar seekBar,
      @NonNull RadioButton speed025x, @NonNull RadioButton speed05x, @NonNull RadioButton speed15x,
      @NonNull RadioButton speed2x, @NonNull RadioButton speed4x,
      @NonNull ConstraintLayout speedLayout, @NonNull TextView startTimeTv,
      @NonNull TextView titleTv, @NonNull ConstraintLayout toolBar, @NonNull VideoView videoView,
      @NonNull FrameLayout videoViewLayout) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.imgBack = imgBack;
    this.playBtn = playBtn;
    this.playLayout = playLayout;
    this.radioGroup = radioGroup;
    this.saveBtn = saveBtn;
    this.seekBar = seekBar;
    this.speed025x = speed025x;
    this.speed05x = speed05x;
    this.speed15x = speed15x;
    this.speed2x = speed2x;
    this.speed4x = speed4x;
    this.speedLayout = speedLayout;
    this.startTimeTv = startTimeTv;
    this.titleTv = titleTv;
    this.toolBar = toolBar;
    this.videoView = videoView;
    this.videoViewLayout = videoViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a given parent only supplies layout parameters.
    // Attaching is done below, which keeps the returned view the layout's own root rather than the
    // parent, as bind requires.
    View root = inflater.inflate(R.layout.activity_video_speed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block has only one normal exit, the return at its end. Every failed lookup
    // breaks out to the code after it, with id still holding the id that failed.
    missingId: {
      id = R.id.endTimeTv;
      // findChildViewById returns null when nothing below rootView has this id. A found view of
      // the wrong type would instead fail on the implicit cast to TextView.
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

      id = R.id.playLayout;
      ConstraintLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // Lookups run in a fixed order, so only the first missing view is reported. With both
      // speed_025x and speed_4x absent, for example, the exception names speed_025x.
      id = R.id.speed_025x;
      RadioButton speed025x = ViewBindings.findChildViewById(rootView, id);
      if (speed025x == null) {
        break missingId;
      }

      id = R.id.speed_05x;
      RadioButton speed05x = ViewBindings.findChildViewById(rootView, id);
      if (speed05x == null) {
        break missingId;
      }

      id = R.id.speed_15x;
      RadioButton speed15x = ViewBindings.findChildViewById(rootView, id);
      if (speed15x == null) {
        break missingId;
      }

      id = R.id.speed_2x;
      RadioButton speed2x = ViewBindings.findChildViewById(rootView, id);
      if (speed2x == null) {
        break missingId;
      }

      id = R.id.speed_4x;
      RadioButton speed4x = ViewBindings.findChildViewById(rootView, id);
      if (speed4x == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      ConstraintLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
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

      id = R.id.toolBar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewLayout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityVideoSpeedBinding((ConstraintLayout) rootView, endTimeTv, imgBack, playBtn,
          playLayout, radioGroup, saveBtn, seekBar, speed025x, speed05x, speed15x, speed2x, speed4x,
          speedLayout, startTimeTv, titleTv, toolBar, videoView, videoViewLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // imgBack is reported as ending in id/imgBack rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
