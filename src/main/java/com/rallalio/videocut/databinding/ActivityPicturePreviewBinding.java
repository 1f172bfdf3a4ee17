/*
 * Typed handle on R.layout.activity_picture_preview: bind finds the image view, imgBack, saveBtn
 * and the shareLayout row and keeps them with the ConstraintLayout root. No instance exists unless
 * all four were found, because the constructor is private and bind throws on the first absent one.
 * inflate builds the tree, optionally adds it to a parent, and then delegates to bind.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Private; bind passes views it has already checked for null.
   */
  private ActivityPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView imgBack, @NonNull TextView saveBtn,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.image = image;
    this.imgBack = imgBack;
    this.saveBtn = saveBtn;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attaching is done below; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when one of the four returns null the break leaves id
    // on that view; for example, a layout without shareLayout stops here after three successful
    // lookups.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityPicturePreviewBinding((ConstraintLayout) rootView, image, imgBack, saveBtn,
          shareLayout);
    }
    // The message carries the full resource name, of the form package:id/shareLayout, not the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
