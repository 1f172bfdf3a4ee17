/*
 * Binds the VIP-center layout to typed fields. inflate builds the tree from
 * R.layout.activity_vip_center and passes its root to bind. bind finds sixteen child views by id
 * and hands them to the private constructor, or throws when one is absent. Once built, the object
 * only holds final references, and getRoot gives back the ConstraintLayout the others were found
 * under.
 */
package com.rallalio.videocut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

/**
 * Each public field is a required view of the layout; none may be null after construction.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout aliLayout;

  @NonNull
  public final ImageView aliSelected;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final RelativeLayout payLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tips;

  /**
   * Typed as RelativeLayout here, so the layout's toolBar element must be a RelativeLayout, or
   * bind fails on the cast when it looks it up.
   */
  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvAliAmount;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRechargeLevel;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvWechatAmount;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final RelativeLayout wechatLayout;

  @NonNull
  public final ImageView wechatSelected;

  /**
   * Private, so bind is the only path that creates an instance. The arguments are stored as given,
   * in the same order bind supplies them.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aliLayout, @NonNull ImageView aliSelected, @NonNull ImageView imgBack,
      @NonNull TextView mTvExpiredTime, @NonNull RelativeLayout payLayout,
      @NonNull RecyclerView recycleView, @NonNull TextView tips, @NonNull RelativeLayout toolBar,
      @NonNull TextView tvAliAmount, @NonNull TextView tvPay, @NonNull TextView tvRechargeLevel,
      @NonNull TextView tvVipLevel, @NonNull TextView tvWechatAmount,
      @NonNull LinearLayout vipLayout, @NonNull RelativeLayout wechatLayout,
      @NonNull ImageView wechatSelected) {
    this.rootView = rootView;
    this.aliLayout = aliLayout;
    this.aliSelected = aliSelected;
    this.imgBack = imgBack;
    this.mTvExpiredTime = mTvExpiredTime;
    this.payLayout = payLayout;
    this.recycleView = recycleView;
    this.tips = tips;
    this.toolBar = toolBar;
    this.tvAliAmount = tvAliAmount;
    this.tvPay = tvPay;
    this.tvRechargeLevel = tvRechargeLevel;
    this.tvVipLevel = tvVipLevel;
    this.tvWechatAmount = tvWechatAmount;
    this.vipLayout = vipLayout;
    this.wechatLayout = wechatLayout;
    this.wechatSelected = wechatSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root even when a parent is supplied. The
    // parent then only provides layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control only reaches the lines after it when
    // some lookup came back null.
    missingId: {
      id = R.id.aliLayout;
      // A view of a different class than RelativeLayout under this id would raise a
      // ClassCastException on assignment rather than reach the null check.
      RelativeLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.aliSelected;
      ImageView aliSelected = ViewBindings.findChildViewById(rootView, id);
      if (aliSelected == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.payLayout;
      RelativeLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // RecyclerView comes from the AndroidX RecyclerView library, so that library must be on the
      // classpath for this lookup to resolve.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAliAmount;
      TextView tvAliAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAliAmount == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvRechargeLevel;
      TextView tvRechargeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeLevel == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The lookups run one after another, and the first null stops the rest. If tvWechatAmount
      // and wechatSelected were both absent, only tvWechatAmount would be named.
      id = R.id.tvWechatAmount;
      TextView tvWechatAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatAmount == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      RelativeLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechatSelected;
      ImageView wechatSelected = ViewBindings.findChildViewById(rootView, id);
      if (wechatSelected == null) {
        break missingId;
      }

      // All sixteen views are non-null here. The root must itself be a ConstraintLayout, because
      // it is cast rather than looked up.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, aliLayout, aliSelected,
          imgBack, mTvExpiredTime, payLayout, recycleView, tips, toolBar, tvAliAmount, tvPay,
          tvRechargeLevel, tvVipLevel, tvWechatAmount, vipLayout, wechatLayout, wechatSelected);
    }
    // id still holds the value set just before the failing lookup, so its resource name identifies
    // exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
