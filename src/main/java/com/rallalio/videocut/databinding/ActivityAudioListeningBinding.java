/*
 * Typed handle on R.layout.activity_audio_listening, holding nine views: imgBack, musicImg,
 * playImg, saveBtn, the seekDin SeekBar, the setRingToneLayout and shareAudioLayout rows, and the
 * timeEndTv and timeStartTv labels. bind is the only path to an instance and fails on the first
 * absent view, so code holding a binding can use every field without null checks; inflate only
 * inflates the layout and hands the root to bind.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class ActivityAudioListeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView musicImg;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SeekBar seekDin;

  @NonNull
  public final LinearLayout setRingToneLayout;

  @NonNull
  public final LinearLayout shareAudioLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * Private and reached only from bind, after all nine lookups have returned views.
   */
  private ActivityAudioListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView musicImg, @NonNull ImageView playImg,
      @NonNull TextView saveBtn, @NonNull SeekBar seekDin, @NonNull LinearLayout setRingToneLayout,
      @NonNull LinearLayout shareAudioLayout, @NonNull TextView timeEndTv,
      @NonNull TextView timeStartTv) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.musicImg = musicImg;
    this.playImg = playImg;
    this.saveBtn = saveBtn;
    this.seekDin = seekDin;
    this.setRingToneLayout = setRingToneLayout;
    this.shareAudioLayout = shareAudioLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers get the root's concrete type without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityAudioListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which only uses the parent for layout params;
    // the root is added below instead, and that addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioListeningBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id still set to
    // that view's id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.musicImg;
      ImageView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seekDin;
      SeekBar seekDin = ViewBindings.findChildViewById(rootView, id);
      if (seekDin == null) {
        break missingId;
      }

      id = R.id.setRingToneLayout;
      LinearLayout setRingToneLayout = ViewBindings.findChildViewById(rootView, id);
      if (setRingToneLayout == null) {
        break missingId;
      }

      id = R.id.shareAudioLayout;
      LinearLayout shareAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAudioLayout == null) {
        break missingId;
      }

      id = R.id.timeEndTv;
      TextView timeEndTv = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTv == null) {
        break missingId;
      }

      id = R.id.timeStartTv;
      TextView timeStartTv = ViewBindings.findChildViewById(rootView, id);
      if (timeStartTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityAudioListeningBinding((ConstraintLayout) rootView, imgBack, musicImg,
          playImg, saveBtn, seekDin, setRingToneLayout, shareAudioLayout, timeEndTv, timeStartTv);
    }
    // getResourceName gives the full name, such as package:id/seekDin if the SeekBar is the first
    // absent view, which the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
