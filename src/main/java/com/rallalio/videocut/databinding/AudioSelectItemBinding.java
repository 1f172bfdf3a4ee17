/*
 * Binds the audio-select list item layout. inflate creates R.layout.audio_select_item and passes
 * its root to bind. bind fetches five child views in a fixed order and either builds the binding
 * or throws for the first one missing. After that the fields are final, so each item binding keeps
 * pointing at the same views.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

/**
 * Two ImageViews and three TextViews, all required, plus the ConstraintLayout root.
 */
public final class AudioSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final TextView videoLengthTv;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final TextView videoTimeTv;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private AudioSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectImg,
      @NonNull ImageView videoImg, @NonNull TextView videoLengthTv, @NonNull TextView videoNameTv,
      @NonNull TextView videoTimeTv) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.videoImg = videoImg;
    this.videoLengthTv = videoLengthTv;
    this.videoNameTv = videoNameTv;
    this.videoTimeTv = videoTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root is returned without container layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself. This is what bind expects, since it
    // searches below the view it is given.
    View root = inflater.inflate(R.layout.audio_select_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks past the return, so the statements after the block run only on
    // failure.
    missingId: {
      // selectImg is checked first; if it is missing, none of the later lookups run.
      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.videoImg;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.videoLengthTv;
      TextView videoLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (videoLengthTv == null) {
        break missingId;
      }

      id = R.id.videoNameTv;
      TextView videoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (videoNameTv == null) {
        break missingId;
      }

      // If only videoTimeTv is absent, the four views before it are found and then discarded, and
      // the message names videoTimeTv.
      id = R.id.videoTimeTv;
      TextView videoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTv == null) {
        break missingId;
      }

      // The root is cast, so the layout's root element must be a ConstraintLayout.
      return new AudioSelectItemBinding((ConstraintLayout) rootView, selectImg, videoImg,
          videoLengthTv, videoNameTv, videoTimeTv);
    }
    // getResourceName maps the failing id back to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
