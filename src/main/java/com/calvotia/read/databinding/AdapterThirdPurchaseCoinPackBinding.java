/*
 * Connects the coin pack row layout used in third-party purchase to typed view fields. inflate
 * builds the view tree and passes its root to bind. bind treats the root itself as the content
 * container, then looks up six children. It returns a binding when all are found, or throws a
 * NullPointerException naming the first missing id.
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

public final class AdapterThirdPurchaseCoinPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDarkMask;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Receives the root twice, as rootView and as clContent, so both fields refer to one view.
   */
  private AdapterThirdPurchaseCoinPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconDarkMask, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvPromote, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.ivIconDarkMask = ivIconDarkMask;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvPromote = tvPromote;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThirdPurchaseCoinPackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThirdPurchaseCoinPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_third_purchase_coin_pack, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThirdPurchaseCoinPackBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The root is cast directly instead of being found by id, so a root of another type throws a
      // ClassCastException before any id is set.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The remaining lookups run in field order; when several children are missing, the earliest
      // one, starting with iv_icon, is reported.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_dark_mask;
      ImageView ivIconDarkMask = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDarkMask == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = ViewBindings.findChildViewById(rootView, id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The same root is passed for both rootView and clContent.
      return new AdapterThirdPurchaseCoinPackBinding((ConstraintLayout) rootView, clContent, ivIcon,
          ivIconDarkMask, ivSelect, tvName, tvPromote, tvSubTitle);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
