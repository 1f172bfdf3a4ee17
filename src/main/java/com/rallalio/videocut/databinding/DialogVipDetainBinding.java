/*
 * Holds typed references into an inflated dialog_vip_detain layout: two button TextViews, a
 * Guideline, the imgVipDetainIcon ImageView, and the tvContent and tvTitle TextViews. Callers
 * obtain it through inflate, which inflates and then binds, or through bind on a view tree they
 * already have. Binding either succeeds with all six children found or throws naming the first one
 * that was missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class DialogVipDetainBinding implements ViewBinding {
  /**
   * Root ConstraintLayout; getRoot returns it as that type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Guideline guideline;

  /**
   * The only ImageView in this binding. Like every other field, it is assigned once and never null
   * after construction.
   */
  @NonNull
  public final ImageView imgVipDetainIcon;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind supplies each argument only after its null check has passed.
   */
  private DialogVipDetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull Guideline guideline,
      @NonNull ImageView imgVipDetainIcon, @NonNull TextView sureButton,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.guideline = guideline;
    this.imgVipDetainIcon = imgVipDetainIcon;
    this.sureButton = sureButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipDetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and its layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done below by addView. Passing
    // attachToParent true with a null parent therefore throws there, not inside the inflater.
    View root = inflater.inflate(R.layout.dialog_vip_detain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDetainBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the same order as the fields. Any null sets id and breaks to the throw below,
    // so later children are never looked up. If imgVipDetainIcon and tvTitle are both absent, the
    // message names imgVipDetainIcon.
    missingId: {
      TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        id = R.id.cancelButton;
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      ImageView imgVipDetainIcon = ViewBindings.findChildViewById(rootView, R.id.imgVipDetainIcon);
      if (imgVipDetainIcon == null) {
        id = R.id.imgVipDetainIcon;
        break missingId;
      }

      TextView sureButton = ViewBindings.findChildViewById(rootView, R.id.sureButton);
      if (sureButton == null) {
        id = R.id.sureButton;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // Succeeds only if the root passed in is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogVipDetainBinding((ConstraintLayout) rootView, cancelButton, guideline,
          imgVipDetainIcon, sureButton, tvContent, tvTitle);
    }
    // The resource name turns the integer ID into a readable message; the exception type is
    // NullPointerException, not an exception specific to this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
