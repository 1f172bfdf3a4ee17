/*
 * Holds direct references to five child views of one inflated dialog_rename layout, so callers can
 * reach them without their own lookups. An instance comes either from inflate, which builds the
 * view tree and then passes it to bind, or from bind on a tree the caller already has. bind checks
 * every required child first, and it fails rather than return a partly filled binding.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

/**
 * 重命名
 */
public final class DialogRenameBinding implements ViewBinding {
  /**
   * Root of the tree. It is private and reached only through getRoot, whose return type is
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText editLayout;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final View view1;

  /**
   * Private, so every instance goes through bind, which has already checked that each argument is
   * non-null.
   */
  private DialogRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull EditText editLayout, @NonNull TextView sureBtn, @NonNull TextView titleName,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editLayout = editLayout;
    this.sureBtn = sureBtn;
    this.titleName = titleName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated with no parent to build its layout params from and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand instead, so both
    // paths end in the same bind call. If attachToParent is true while parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null stores its ID and leaves the block. Only one
    // ID is ever reported: if cancelBtn and sureBtn are both absent, the message names cancelBtn.
    missingId: {
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
      if (cancelBtn == null) {
        id = R.id.cancelBtn;
        break missingId;
      }

      EditText editLayout = ViewBindings.findChildViewById(rootView, R.id.editLayout);
      if (editLayout == null) {
        id = R.id.editLayout;
        break missingId;
      }

      TextView sureBtn = ViewBindings.findChildViewById(rootView, R.id.sureBtn);
      if (sureBtn == null) {
        id = R.id.sureBtn;
        break missingId;
      }

      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.titleName);
      if (titleName == null) {
        id = R.id.titleName;
        break missingId;
      }

      View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout, even though every
      // child was found.
      return new DialogRenameBinding((ConstraintLayout) rootView, cancelBtn, editLayout, sureBtn,
          titleName, view1);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
