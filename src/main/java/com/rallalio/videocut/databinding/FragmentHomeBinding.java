/*
 * Binds the fragment_home layout, the largest here, to thirteen typed fields. Three are
 * ConstraintLayout containers (audioCutLayout, linkWatermarkLayout, toolBar); the rest are an
 * ImageView, a RecyclerView and eight TextViews. inflate builds the view tree and hands it to
 * bind, or callers can bind an existing tree directly. bind looks up every field by ID in
 * alphabetical field order and returns a complete binding only when all thirteen are present;
 * otherwise it throws on the first gap.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.videocut.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root container of the layout; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container held as one reference; its inner views are reached only through the other
   * fields, or not at all.
   */
  @NonNull
  public final ConstraintLayout audioCutLayout;

  @NonNull
  public final TextView audioTips;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView cutTips;

  @NonNull
  public final TextView homeLinkTv;

  @NonNull
  public final TextView linkTips;

  @NonNull
  public final ConstraintLayout linkWatermarkLayout;

  /**
   * The RecyclerView is only referenced here; its adapter and layout manager have to be set by
   * whoever uses this binding.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView supportAudioTv;

  @NonNull
  public final TextView supportTv;

  /**
   * toolBar is another nested ConstraintLayout, separate from the root.
   */
  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView toolsTv;

  /**
   * Private; the thirteen arguments come only from bind, in the same order as the fields, after
   * each has been checked non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioCutLayout, @NonNull TextView audioTips,
      @NonNull TextView audioTv, @NonNull ImageView bannerImg, @NonNull TextView cutTips,
      @NonNull TextView homeLinkTv, @NonNull TextView linkTips,
      @NonNull ConstraintLayout linkWatermarkLayout, @NonNull RecyclerView recycleView,
      @NonNull TextView supportAudioTv, @NonNull TextView supportTv,
      @NonNull ConstraintLayout toolBar, @NonNull TextView toolsTv) {
    // Plain assignments with no copying or checks, because bind has already checked every value.
    this.rootView = rootView;
    this.audioCutLayout = audioCutLayout;
    this.audioTips = audioTips;
    this.audioTv = audioTv;
    this.bannerImg = bannerImg;
    this.cutTips = cutTips;
    this.homeLinkTv = homeLinkTv;
    this.linkTips = linkTips;
    this.linkWatermarkLayout = linkWatermarkLayout;
    this.recycleView = recycleView;
    this.supportAudioTv = supportAudioTv;
    this.supportTv = supportTv;
    this.toolBar = toolBar;
    this.toolsTv = toolsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the inflated root is returned detached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params. Attaching is
    // then done separately by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen guarded lookups share one labeled block. The first null writes its ID into id and
    // breaks, so lookups after it never run and only that one ID is reported. For example, if
    // bannerImg and toolsTv are both absent, bannerImg is checked fourth and is the one named.
    missingId: {
      ConstraintLayout audioCutLayout = ViewBindings.findChildViewById(rootView, R.id.audioCutLayout);
      if (audioCutLayout == null) {
        id = R.id.audioCutLayout;
        break missingId;
      }

      TextView audioTips = ViewBindings.findChildViewById(rootView, R.id.audioTips);
      if (audioTips == null) {
        id = R.id.audioTips;
        break missingId;
      }

      TextView audioTv = ViewBindings.findChildViewById(rootView, R.id.audioTv);
      if (audioTv == null) {
        id = R.id.audioTv;
        break missingId;
      }

      ImageView bannerImg = ViewBindings.findChildViewById(rootView, R.id.bannerImg);
      if (bannerImg == null) {
        id = R.id.bannerImg;
        break missingId;
      }

      TextView cutTips = ViewBindings.findChildViewById(rootView, R.id.cutTips);
      if (cutTips == null) {
        id = R.id.cutTips;
        break missingId;
      }

      TextView homeLinkTv = ViewBindings.findChildViewById(rootView, R.id.homeLinkTv);
      if (homeLinkTv == null) {
        id = R.id.homeLinkTv;
        break missingId;
      }

      TextView linkTips = ViewBindings.findChildViewById(rootView, R.id.linkTips);
      if (linkTips == null) {
        id = R.id.linkTips;
        break missingId;
      }

      // Like audioCutLayout, this lookup is typed as ConstraintLayout, so the matching view in the
      // layout must be that type or a subclass.
      ConstraintLayout linkWatermarkLayout = ViewBindings.findChildViewById(rootView, R.id.linkWatermarkLayout);
      if (linkWatermarkLayout == null) {
        id = R.id.linkWatermarkLayout;
        break missingId;
      }

      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycleView);
      if (recycleView == null) {
        id = R.id.recycleView;
        break missingId;
      }

      TextView supportAudioTv = ViewBindings.findChildViewById(rootView, R.id.supportAudioTv);
      if (supportAudioTv == null) {
        id = R.id.supportAudioTv;
        break missingId;
      }

      TextView supportTv = ViewBindings.findChildViewById(rootView, R.id.supportTv);
      if (supportTv == null) {
        id = R.id.supportTv;
        break missingId;
      }

      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }

      TextView toolsTv = ViewBindings.findChildViewById(rootView, R.id.toolsTv);
      if (toolsTv == null) {
        id = R.id.toolsTv;
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the layout root is not a
      // ConstraintLayout, even after all thirteen children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, audioCutLayout, audioTips, audioTv,
          bannerImg, cutTips, homeLinkTv, linkTips, linkWatermarkLayout, recycleView, supportAudioTv,
          supportTv, toolBar, toolsTv);
    }
    // Reached only through a break, so id is set. The NullPointerException message names the
    // missing view by its resource name, which is easier to trace than a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
