/*
 * Binds the audio-extract list item layout. inflate creates R.layout.audio_extract_item and bind
 * looks up its three child views. The binding holds them with the ConstraintLayout root, or bind
 * throws naming the first view it could not find.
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

public final class AudioExtractItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final TextView videoName;

  /**
   * Private; bind supplies all four references after confirming each is non-null.
   */
  private AudioExtractItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationTv,
      @NonNull ImageView videoImg, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.videoImg = videoImg;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioExtractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioExtractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item root as the return value; a supplied parent only lends its
    // layout parameters.
    View root = inflater.inflate(R.layout.audio_extract_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioExtractItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The only normal exit from this block is the return; any break means a lookup failed, and id
    // names it.
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.videoImg;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      // videoName is looked up last, so it is reported only when durationTv and videoImg were both
      // found.
      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // The cast assumes the item's root element is a ConstraintLayout.
      return new AudioExtractItemBinding((ConstraintLayout) rootView, durationTv, videoImg,
          videoName);
    }
    // The message carries the full resource name, such as one ending in id/videoImg, rather than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
