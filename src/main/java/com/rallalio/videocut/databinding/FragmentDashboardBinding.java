/*
 * Gives typed access to the views of a fragment_dashboard layout: an emptyView TextView, a
 * RecyclerView, a CommonTabLayout, a toolBar ConstraintLayout and a plain View view1. inflate
 * builds the view tree and calls bind, and bind can also wrap a tree created elsewhere. Every
 * field is looked up by ID once in bind, and binding fails fast when any one is missing.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.rallalio.videocut.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * A nested ConstraintLayout held as one field; none of its own children get separate fields.
   */
  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final View view1;

  /**
   * Called only from bind with lookups that have already been checked for null.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView recycleView,
      @NonNull CommonTabLayout tabLayout, @NonNull ConstraintLayout toolBar, @NonNull View view1) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and its layout params are not built from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the branch below adds it. That means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each view is found beneath the root and checked at once. On the first null, id records it
    // and control leaves the block, skipping the remaining lookups. If recycleView and tabLayout
    // are both missing, the message names recycleView.
    missingId: {
      TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }

      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycleView);
      if (recycleView == null) {
        id = R.id.recycleView;
        break missingId;
      }

      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }

      View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }

      // Casting rootView assumes the root is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, emptyView, recycleView,
          tabLayout, toolBar, view1);
    }
    // Only reached by a break, so id always holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
