/*
 * Typed handle on R.layout.activity_video_cropping, holding six views: cutView, the startTimeTv
 * and endTimeTv labels, playBtn, the seekBar and the videoView player. bind looks each one up by
 * id in that fixed order and throws on the first absent one, so a binding exists only with all six
 * present and its fields need no null checks. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind.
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

public final class ActivityVideoCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cutView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final VideoView videoView;

  /**
   * Private and called only from bind once all six lookups have returned views.
   */
  private ActivityVideoCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cutView, @NonNull TextView endTimeTv, @NonNull ImageView playBtn,
      @NonNull SeekBar seekBar, @NonNull TextView startTimeTv, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cutView = cutView;
    this.endTimeTv = endTimeTv;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
    this.startTimeTv = startTimeTv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, so the root's layout_ attributes are
   * not applied at inflation.
   */
  @NonNull
  public static ActivityVideoCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCroppingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a null result the break leaves id on that view;
    // with videoView missing, five lookups succeed and the message names videoView.
    missingId: {
      id = R.id.cutView;
      ImageView cutView = ViewBindings.findChildViewById(rootView, id);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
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

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException instead
      // of the NullPointerException below.
      return new ActivityVideoCroppingBinding((ConstraintLayout) rootView, cutView, endTimeTv,
          playBtn, seekBar, startTimeTv, videoView);
    }
    // The thrown message uses the full resource name, of the form package:id/videoView, so the
    // absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
