/*
 * Connects the store product item layout to typed view fields. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id and
 * throws an error naming the first one it cannot find. Once created, the object holds the root and
 * nine children as final fields, so callers read views directly instead of searching by id each
 * time.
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

public final class AdapterStoreProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrices;

  /**
   * Private, so each instance has passed every null check in bind and none of its fields is null.
   */
  private AdapterStoreProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBonus, @NonNull ImageView ivCoins,
      @NonNull ImageView ivHot, @NonNull TextView tvBonus, @NonNull TextView tvCoins,
      @NonNull TextView tvCountDown, @NonNull TextView tvDiscount, @NonNull TextView tvPrices) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBonus = ivBonus;
    this.ivCoins = ivCoins;
    this.ivHot = ivHot;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvCountDown = tvCountDown;
    this.tvDiscount = tvDiscount;
    this.tvPrices = tvPrices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static AdapterStoreProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params for the root; adding the root to it is
    // done below, never by the inflater.
    View root = inflater.inflate(R.layout.adapter_store_product_item, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreProductItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are missing, the earliest one in that
    // order is reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_prices;
      TextView tvPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvPrices == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout, even
      // when every child was found.
      return new AdapterStoreProductItemBinding((ConstraintLayout) rootView, clContent, ivBonus,
          ivCoins, ivHot, tvBonus, tvCoins, tvCountDown, tvDiscount, tvPrices);
    }
    // Turns the numeric id into its resource name, such as id/tv_prices with its package prefix,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
