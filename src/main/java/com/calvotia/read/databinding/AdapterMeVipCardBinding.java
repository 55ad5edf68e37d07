/*
 * Binds the seven views of the adapter_me_vip_card layout, under a ConstraintLayout root, to typed
 * final fields. inflate creates the tree and calls bind, which resolves the views in declaration
 * order and throws if any is missing. A constructed binding therefore has every field set.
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

public final class AdapterMeVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipBg;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Declared as a TextView to match the cast in bind, so the layout element with this ID must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView spaceVip;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AdapterMeVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipBg, @NonNull ImageView ivMask, @NonNull ImageView ivVipIcon,
      @NonNull TextView spaceVip, @NonNull TextView tvGo, @NonNull TextView tvVipDes,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clVipBg = clVipBg;
    this.ivMask = ivMask;
    this.ivVipIcon = ivVipIcon;
    this.spaceVip = spaceVip;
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
  public static AdapterMeVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step when it
    // is requested.
    View root = inflater.inflate(R.layout.adapter_me_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeVipCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below reports the exact view that was absent.
    int id;
    missingId: {
      id = R.id.cl_vip_bg;
      ConstraintLayout clVipBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_vip_bg);
      if (clVipBg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_mask);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_icon);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.space_vip;
      TextView spaceVip = (TextView) ViewBindings.findChildViewById(rootView, R.id.space_vip);
      if (spaceVip == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_des);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_name);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new AdapterMeVipCardBinding((ConstraintLayout) rootView, clVipBg, ivMask, ivVipIcon,
          spaceVip, tvGo, tvVipDes, tvVipName);
    }
    // Builds the message from the last ID tried. With cl_vip_bg and iv_mask found but iv_vip_icon
    // missing, the exception names iv_vip_icon, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
