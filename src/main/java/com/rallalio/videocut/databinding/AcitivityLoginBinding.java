/*
 * Gives typed access to the views of R.layout.acitivity_login: inflate builds the tree, and bind
 * looks up eight views by id: phoneEdit, codeEdit, agreeCheck with agreeCheckImg, getCodeTv,
 * loginTv, pracyTv and userAgreementTv. The constructor is private, so instances come only from
 * bind, which throws unless all eight are found; every public field is therefore non-null, and
 * getRoot returns the ConstraintLayout root.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class AcitivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreeCheck;

  @NonNull
  public final ImageView agreeCheckImg;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView pracyTv;

  @NonNull
  public final TextView userAgreementTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a found view.
   */
  private AcitivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreeCheck, @NonNull ImageView agreeCheckImg,
      @NonNull EditText codeEdit, @NonNull TextView getCodeTv, @NonNull TextView loginTv,
      @NonNull EditText phoneEdit, @NonNull TextView pracyTv, @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreeCheckImg = agreeCheckImg;
    this.codeEdit = codeEdit;
    this.getCodeTv = getCodeTv;
    this.loginTv = loginTv;
    this.phoneEdit = phoneEdit;
    this.pracyTv = pracyTv;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; without a parent, the root's layout_ attributes are
   * not turned into layout params at inflation.
   */
  @NonNull
  public static AcitivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the parent still
    // supplies layout params, then adds the root by hand; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.acitivity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming the first missing view, and later views are not searched.
    missingId: {
      id = R.id.agreeCheck;
      LinearLayout agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agreeCheckImg;
      ImageView agreeCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckImg == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.pracyTv;
      TextView pracyTv = ViewBindings.findChildViewById(rootView, id);
      if (pracyTv == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AcitivityLoginBinding((ConstraintLayout) rootView, agreeCheck, agreeCheckImg,
          codeEdit, getCodeTv, loginTv, phoneEdit, pracyTv, userAgreementTv);
    }
    // Turns the id into its full resource name, of the form package:id/codeEdit when codeEdit is
    // the first absent view, and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
