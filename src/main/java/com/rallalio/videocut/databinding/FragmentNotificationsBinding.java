/*
 * Holds the views of the fragment_notifications layout: a user icon and name, an expiry time
 * label, version, release, privacy, agreement and link texts, and contact, VIP and log-out rows.
 * Callers inflate it through inflate or bind an existing root with bind. bind checks eleven child
 * views in a fixed order and throws on the first one absent, so each public field is non-null once
 * an instance exists.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final LinearLayout loginOutLayout;

  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView releaseTv;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * Private, so instances only come from bind, which passes views already checked for null.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contactLayout, @NonNull TextView linkTv,
      @NonNull LinearLayout loginOutLayout, @NonNull TextView mTvExpiredTime,
      @NonNull TextView privacyTv, @NonNull TextView releaseTv, @NonNull TextView userAgreementTv,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView versionTv,
      @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.linkTv = linkTv;
    this.loginOutLayout = loginOutLayout;
    this.mTvExpiredTime = mTvExpiredTime;
    this.privacyTv = privacyTv;
    this.releaseTv = releaseTv;
    this.userAgreementTv = userAgreementTv;
    this.userIcon = userIcon;
    this.userName = userName;
    this.versionTv = versionTv;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build layout params for the root without
    // adding it yet. It also keeps root pointing at this layout rather than at the parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // When true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the view that was missing. A
    // layout missing both linkTv and vipLayout reports linkTv, because linkTv is checked first.
    missingId: {
      id = R.id.contactLayout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.loginOutLayout;
      LinearLayout loginOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOutLayout == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.releaseTv;
      TextView releaseTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTv == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // All eleven views were found. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, contactLayout, linkTv,
          loginOutLayout, mTvExpiredTime, privacyTv, releaseTv, userAgreementTv, userIcon, userName,
          versionTv, vipLayout);
    }
    // getResourceName gives the package-qualified name of the id, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
