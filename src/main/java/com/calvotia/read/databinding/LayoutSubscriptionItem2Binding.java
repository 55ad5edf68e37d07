/*
 * Binds one subscription option row whose root is a SubscriptionItemView2. It exposes two
 * background ConstraintLayouts, a selection-state image and six text views for the name, prices,
 * tag and limited-time text. inflate builds the tree from R.layout.layout_subscription_item_2 and
 * hands the root to bind, which looks up the nine children by id in a fixed order. The first
 * absent child stops the lookups and raises a NullPointerException naming it, so a returned
 * binding always has every field set.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.SubscriptionItemView2;

/**
 * Unlike bindings whose root doubles as a field, this root is reachable only through getRoot;
 * every public field is a child found by id.
 */
public final class LayoutSubscriptionItem2Binding implements ViewBinding {
  @NonNull
  private final SubscriptionItemView2 rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clBg1;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final TextView tvLimitedTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceExplain;

  @NonNull
  public final TextView tvPriceOrigin;

  @NonNull
  public final TextView tvTag;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private LayoutSubscriptionItem2Binding(@NonNull SubscriptionItemView2 rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clBg1,
      @NonNull ImageView ivSelectState, @NonNull TextView tvLimitedTime, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceExplain, @NonNull TextView tvPriceOrigin,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clBg1 = clBg1;
    this.ivSelectState = ivSelectState;
    this.tvLimitedTime = tvLimitedTime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceExplain = tvPriceExplain;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public SubscriptionItemView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so the returned
    // root is always the layout's own root, even when it is attached.
    View root = inflater.inflate(R.layout.layout_subscription_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order matters only for the error. id is set before each lookup, so with cl_bg1 and tv_price
    // both missing, cl_bg passes, cl_bg1 breaks out and the message names cl_bg1 alone.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_bg1;
      ConstraintLayout clBg1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBg1 == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.tv_limited_time;
      TextView tvLimitedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_explain;
      TextView tvPriceExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceExplain == null) {
        break missingId;
      }

      id = R.id.tv_price_origin;
      TextView tvPriceOrigin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView must be a SubscriptionItemView2 or this cast throws ClassCastException; it runs
      // only after all nine lookups succeed.
      return new LayoutSubscriptionItem2Binding((SubscriptionItemView2) rootView, clBg, clBg1,
          ivSelectState, tvLimitedTime, tvName, tvPrice, tvPriceExplain, tvPriceOrigin, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
