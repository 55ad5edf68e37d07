/*
 * View binding for the short drama feed screen. bind looks up each required child of the inflated
 * root by id, checks that it is present and keeps it in a final field, so callers reach views
 * without findViewById. Both inflate overloads end in bind. The two included layouts get nested
 * bindings built from the include roots that bind finds.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.R;

/**
 * Binding for activity_short_drama_feed.
 */
public final class ActivityShortDramaFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so the layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for an included layout, built by bind from the view found under its include id.
   */
  @NonNull
  public final LayoutUnlockPatchMenuBinding ildShortDramaPackUnlock;

  @NonNull
  public final LayoutShortDramaUnavailableBinding ildShortDramaUnavailable;

  @NonNull
  public final ImageView ivShortDramaBack;

  @NonNull
  public final LinearLayout llShortDramaTopBar;

  @NonNull
  public final TextView tvShortDramaFeedInfo;

  @NonNull
  public final ViewPager2 vpShortDramaFeed;

  /**
   * Private, because instances come only from bind after it has checked every argument.
   */
  private ActivityShortDramaFeedBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutUnlockPatchMenuBinding ildShortDramaPackUnlock,
      @NonNull LayoutShortDramaUnavailableBinding ildShortDramaUnavailable,
      @NonNull ImageView ivShortDramaBack, @NonNull LinearLayout llShortDramaTopBar,
      @NonNull TextView tvShortDramaFeedInfo, @NonNull ViewPager2 vpShortDramaFeed) {
    this.rootView = rootView;
    this.ildShortDramaPackUnlock = ildShortDramaPackUnlock;
    this.ildShortDramaUnavailable = ildShortDramaUnavailable;
    this.ivShortDramaBack = ivShortDramaBack;
    this.llShortDramaTopBar = llShortDramaTopBar;
    this.tvShortDramaFeedInfo = tvShortDramaFeedInfo;
    this.vpShortDramaFeed = vpShortDramaFeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortDramaFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortDramaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. The root still gets layout
    // params from the parent, and bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_short_drama_feed, parent, false);
    // With attachToParent true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortDramaFeedBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view.
    int id;
    // Any absent view breaks out of this block to the throw below. The return inside it is reached
    // only when all six views are found.
    missingId: {
      id = R.id.ild_short_drama_pack_unlock;
      View ildShortDramaPackUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ildShortDramaPackUnlock == null) {
        break missingId;
      }
      // The include's binding is built as soon as its root is found, before the later ids are
      // checked.
      LayoutUnlockPatchMenuBinding binding_ildShortDramaPackUnlock = LayoutUnlockPatchMenuBinding.bind(ildShortDramaPackUnlock);

      id = R.id.ild_short_drama_unavailable;
      View ildShortDramaUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ildShortDramaUnavailable == null) {
        break missingId;
      }
      LayoutShortDramaUnavailableBinding binding_ildShortDramaUnavailable = LayoutShortDramaUnavailableBinding.bind(ildShortDramaUnavailable);

      id = R.id.iv_short_drama_back;
      ImageView ivShortDramaBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortDramaBack == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_top_bar;
      LinearLayout llShortDramaTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaTopBar == null) {
        break missingId;
      }

      id = R.id.tv_short_drama_feed_info;
      TextView tvShortDramaFeedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDramaFeedInfo == null) {
        break missingId;
      }

      id = R.id.vp_short_drama_feed;
      ViewPager2 vpShortDramaFeed = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpShortDramaFeed == null) {
        break missingId;
      }

      return new ActivityShortDramaFeedBinding((FrameLayout) rootView,
          binding_ildShortDramaPackUnlock, binding_ildShortDramaUnavailable, ivShortDramaBack,
          llShortDramaTopBar, tvShortDramaFeedInfo, vpShortDramaFeed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
