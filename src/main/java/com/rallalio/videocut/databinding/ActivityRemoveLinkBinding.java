/*
 * Typed handle on R.layout.activity_remove_link: bind finds the btn_sure and link_container text
 * views and imgBack, exposing them as btnSure, linkContainer and imgBack beside the
 * ConstraintLayout root. bind is the only constructor path and throws if any of the three is
 * absent, so the fields are never null.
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

public final class ActivityRemoveLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView linkContainer;

  private ActivityRemoveLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
      @NonNull ImageView imgBack, @NonNull TextView linkContainer) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.imgBack = imgBack;
    this.linkContainer = linkContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids use underscores while fields use camel case: btn_sure becomes btnSure, link_container
      // becomes linkContainer, so failure messages name btn_sure or link_container.
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.link_container;
      TextView linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityRemoveLinkBinding((ConstraintLayout) rootView, btnSure, imgBack,
          linkContainer);
    }
    // id still holds the first absent view, and getResourceName gives its full name, of the form
    // package:id/link_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
