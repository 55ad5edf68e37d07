/*
 * Binds a layout made of an image and three text views under a ConstraintLayout root. Both inflate
 * overloads inflate adapter_coin_pack_subscription and pass the root to bind. bind fails fast with
 * a NullPointerException that names the first missing id, so it never returns a partly filled
 * binding.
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

/**
 * Binding for adapter_coin_pack_subscription.
 */
public final class AdapterCoinPackSubscriptionBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinPackSubscription;

  @NonNull
  public final TextView tvCoinPackSubscription;

  @NonNull
  public final TextView tvCoinPackSubscriptionPeriod;

  @NonNull
  public final TextView tvCoinPackSubscriptionPrice;

  /**
   * Only bind calls this, after it has checked each view.
   */
  private AdapterCoinPackSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoinPackSubscription, @NonNull TextView tvCoinPackSubscription,
      @NonNull TextView tvCoinPackSubscriptionPeriod,
      @NonNull TextView tvCoinPackSubscriptionPrice) {
    this.rootView = rootView;
    this.ivCoinPackSubscription = ivCoinPackSubscription;
    this.tvCoinPackSubscription = tvCoinPackSubscription;
    this.tvCoinPackSubscriptionPeriod = tvCoinPackSubscriptionPeriod;
    this.tvCoinPackSubscriptionPrice = tvCoinPackSubscriptionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoinPackSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoinPackSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_coin_pack_subscription, parent, false);
    // Adding after inflating keeps the return value the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoinPackSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the error below can name it.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the error names the first, the
      // image.
      id = R.id.iv_coin_pack_subscription;
      ImageView ivCoinPackSubscription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinPackSubscription == null) {
        break missingId;
      }

      id = R.id.tv_coin_pack_subscription;
      TextView tvCoinPackSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPackSubscription == null) {
        break missingId;
      }

      id = R.id.tv_coin_pack_subscription_period;
      TextView tvCoinPackSubscriptionPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPackSubscriptionPeriod == null) {
        break missingId;
      }

      id = R.id.tv_coin_pack_subscription_price;
      TextView tvCoinPackSubscriptionPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPackSubscriptionPrice == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new AdapterCoinPackSubscriptionBinding((ConstraintLayout) rootView,
          ivCoinPackSubscription, tvCoinPackSubscription, tvCoinPackSubscriptionPeriod,
          tvCoinPackSubscriptionPrice);
    }
    // The message gives the resource name, such as package:id/tv_coin_pack_subscription_price when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
