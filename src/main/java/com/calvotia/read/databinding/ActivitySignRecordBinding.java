/*
 * Binds the activity_sign_record layout, a LinearLayout root with eight required children
 * including a ViewPager2, to typed fields. The inflate overloads produce the root and hand it to
 * bind. bind searches for each ID in declaration order and casts it to ImageView, LinearLayout,
 * TextView or ViewPager2. The first ID that is not found ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.R;

/**
 * getRoot returns the root already typed as LinearLayout, so callers can use LinearLayout methods
 * without a cast.
 */
public final class ActivitySignRecordBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A {@link android.widget.LinearLayout} for this view.
   */
  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final TextView tvBi;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvDay;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * A {@link androidx.viewpager2.widget.ViewPager2} for this view.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; the only caller is bind, which calls it once every lookup has produced a view.
   */
  private ActivitySignRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llBottom, @NonNull LinearLayout llDes,
      @NonNull TextView tvBi, @NonNull TextView tvDay, @NonNull TextView tvTime,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llBottom = llBottom;
    this.llDes = llDes;
    this.tvBi = tvBi;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the layout params the root would get from a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; attaching to parent, if asked
    // for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the error path, with id still naming
    // the failing view.
    missingId: {
      // id is updated before each search; for example, if iv_left and iv_right exist but ll_bottom
      // does not, the loop of checks stops there and the exception names ll_bottom.
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.tv_bi;
      TextView tvBi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBi == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The pager is looked up last, so it is only reached after the seven earlier IDs have all
      // been found.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws a ClassCastException here.
      return new ActivitySignRecordBinding((LinearLayout) rootView, ivLeft, ivRight, llBottom, llDes, tvBi,
          tvDay, tvTime, viewPager);
    }
    // The failing numeric ID is converted to its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
