/*
 * Connects the store VIP card layout to typed view fields. inflate creates the view tree and hands
 * its root to bind. bind looks up the six required children in a fixed order and builds the
 * binding only when all of them exist; otherwise it throws with the name of the first missing id.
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

public final class AdapterStoreVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCardRoot;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipName;

  /**
   * Only bind calls this, after confirming that every child exists.
   */
  private AdapterStoreVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardRoot, @NonNull ImageView ivMask,
      @NonNull TextView tvCountDown, @NonNull TextView tvGo, @NonNull TextView tvVipDes,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clCardRoot = clCardRoot;
    this.ivMask = ivMask;
    this.tvCountDown = tvCountDown;
    this.tvGo = tvGo;
    this.tvVipDes = tvVipDes;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so any layout params are those set by the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the root is added to the parent only by the explicit
    // addView below, and only when requested.
    View root = inflater.inflate(R.layout.adapter_store_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreVipCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The checks follow field order. For example, if both tv_go and tv_vip_name are absent, the
    // error names tv_go, because it is checked earlier.
    missingId: {
      id = R.id.cl_card_root;
      ConstraintLayout clCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCardRoot == null) {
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

      // The root is cast rather than looked up, so a root of another view type fails here with a
      // ClassCastException.
      return new AdapterStoreVipCardBinding((ConstraintLayout) rootView, clCardRoot, ivMask,
          tvCountDown, tvGo, tvVipDes, tvVipName);
    }
    // getResourceName gives the readable name of the id that stopped the lookups, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
