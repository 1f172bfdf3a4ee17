/*
 * Binds the downloading dialog layout, which exposes no child views, only its ConstraintLayout
 * root. bind does no lookups, so it cannot fail on a missing view.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.videocut.R;

public final class DialogDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, with no child references to store.
   */
  private DialogDownloadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the dialog root itself; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadingBinding bind(@NonNull View rootView) {
    // An explicit check is needed because there is no lookup whose failure would otherwise catch a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element must be a ConstraintLayout, or this cast throws.
    return new DialogDownloadingBinding((ConstraintLayout) rootView);
  }
}
