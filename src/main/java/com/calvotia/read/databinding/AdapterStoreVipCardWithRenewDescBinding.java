/*
 * Connects the store VIP card layout variant that has a renewal description to typed view fields.
 * inflate builds the view tree and passes its root to bind. bind looks up eight required children
 * one after another. A single missing child stops the process with a NullPointerException naming
 * that child's id; otherwise a binding holding the root and all eight views is returned.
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

public final class AdapterStoreVipCardWithRenewDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCardRoot;

  @NonNull
  public final ImageView ivFirstDiscountFlag;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvRenewDesc;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so instances come only from bind, which passes this constructor only children it has
   * found.
   */
  private AdapterStoreVipCardWithRenewDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardRoot, @NonNull ImageView ivFirstDiscountFlag,
      @NonNull ImageView ivMask, @NonNull TextView tvCountDown, @NonNull TextView tvGo,
      @NonNull TextView tvRenewDesc, @NonNull TextView tvVipDes, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clCardRoot = clCardRoot;
    this.ivFirstDiscountFlag = ivFirstDiscountFlag;
    this.ivMask = ivMask;
    this.tvCountDown = tvCountDown;
    this.tvGo = tvGo;
    this.tvRenewDesc = tvRenewDesc;
    this.tvVipDes = tvVipDes;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreVipCardWithRenewDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreVipCardWithRenewDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; the attach step is kept separate so the
    // root is added by addView below.
    View root = inflater.inflate(R.layout.adapter_store_vip_card_with_renew_desc, parent, false);
    // Requires a non-null parent when true; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreVipCardWithRenewDescBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Eight lookups in field order; the earliest missing view is the one reported. For example, a
    // layout that lacks both iv_first_discount_flag and tv_renew_desc reports
    // iv_first_discount_flag.
    missingId: {
      id = R.id.cl_card_root;
      ConstraintLayout clCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCardRoot == null) {
        break missingId;
      }

      id = R.id.iv_first_discount_flag;
      ImageView ivFirstDiscountFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstDiscountFlag == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_renew_desc;
      TextView tvRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws a
      // ClassCastException here.
      return new AdapterStoreVipCardWithRenewDescBinding((ConstraintLayout) rootView, clCardRoot,
          ivFirstDiscountFlag, ivMask, tvCountDown, tvGo, tvRenewDesc, tvVipDes, tvVipName);
    }
    // Converts the int id left by the failed lookup into its resource name, so the error text
    // shows the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
