/*
 * Gives typed access to R.layout.activity_audio_extract: bind finds extractLayout, imgBack and the
 * recycleView list by id and wraps them with the ConstraintLayout root. Only bind constructs an
 * instance, and it throws if any of the three is absent, so the fields are never null. The
 * one-argument inflate uses no parent; the three-argument form adds the root to the parent only on
 * request.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class ActivityAudioExtractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout extractLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recycleView;

  private ActivityAudioExtractBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout extractLayout, @NonNull ImageView imgBack,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.extractLayout = extractLayout;
    this.imgBack = imgBack;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView, and false leaves adding the root to the caller.
    View root = inflater.inflate(R.layout.activity_audio_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioExtractBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order extractLayout, imgBack, then recycleView, and id always holds the
    // one being checked, so a break reports exactly the first absent view.
    missingId: {
      id = R.id.extractLayout;
      LinearLayout extractLayout = ViewBindings.findChildViewById(rootView, id);
      if (extractLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityAudioExtractBinding((ConstraintLayout) rootView, extractLayout, imgBack,
          recycleView);
    }
    // For example, if only the list is absent, the message ends in id/recycleView, the entry to
    // look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
