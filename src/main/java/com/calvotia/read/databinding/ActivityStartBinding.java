/*
 * Binds the activity_start layout, a ConstraintLayout root with five required children, to typed
 * fields: a FrameLayout, two ImageViews, a LinearLayout and a TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind searches for each ID in order, casting to the
 * expected type. It throws a NullPointerException naming the first missing ID; otherwise it
 * returns a binding whose root is available through getRoot.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A {@link android.widget.FrameLayout} for this view.
   */
  @NonNull
  public final FrameLayout flAds;

  /**
   * Found under R.id.iv_start_content and cast to ImageView in bind.
   */
  @NonNull
  public final ImageView ivStartContent;

  /**
   * A {@link android.widget.ImageView} for this view.
   */
  @NonNull
  public final ImageView ivStartLogo;

  /**
   * A {@link android.widget.LinearLayout} for this view.
   */
  @NonNull
  public final LinearLayout llSkip;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and passes it five views that were all found.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAds,
      @NonNull ImageView ivStartContent, @NonNull ImageView ivStartLogo, @NonNull LinearLayout llSkip,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flAds = flAds;
    this.ivStartContent = ivStartContent;
    this.ivStartLogo = ivStartLogo;
    this.llSkip = llSkip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; when attachToParent is
    // true it is added to parent next, which then must not be null.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping construction and leaving id set to the
    // missing view's ID.
    missingId: {
      id = R.id.fl_ads;
      FrameLayout flAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.iv_start_content;
      ImageView ivStartContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartContent == null) {
        break missingId;
      }

      id = R.id.iv_start_logo;
      ImageView ivStartLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartLogo == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a ConstraintLayout or this cast throws a
      // ClassCastException.
      return new ActivityStartBinding((ConstraintLayout) rootView, flAds, ivStartContent, ivStartLogo, llSkip,
          tvTime);
    }
    // The numeric ID becomes its package:type/entry resource name, so the message names the first
    // view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
