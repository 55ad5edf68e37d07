/*
 * Binds a card layout made of a nested ConstraintLayout, an icon and three text views. Callers use
 * inflate for a new card or bind for a view that is already inflated. Either way, bind resolves
 * all five children by id and throws a NullPointerException naming the first one that is missing.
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
 * Binding for adapter_me_coin_pack_vip_card.
 */
public final class AdapterMeCoinPackVipCardBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the root, found by id like the other views.
   */
  @NonNull
  public final ConstraintLayout clVipBg;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, because bind has already checked each argument for null.
   */
  private AdapterMeCoinPackVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipBg, @NonNull ImageView ivVipIcon, @NonNull TextView tvGo,
      @NonNull TextView tvVipDes, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clVipBg = clVipBg;
    this.ivVipIcon = ivVipIcon;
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
  public static AdapterMeCoinPackVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeCoinPackVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching happens on the next line.
    View root = inflater.inflate(R.layout.adapter_me_coin_pack_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeCoinPackVipCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, and control falls to the throw with id still set to that
    // view's id.
    missingId: {
      id = R.id.cl_vip_bg;
      ConstraintLayout clVipBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when clVipBg, ivVipIcon, tvGo, tvVipDes and tvVipName were all found.
      return new AdapterMeCoinPackVipCardBinding((ConstraintLayout) rootView, clVipBg, ivVipIcon,
          tvGo, tvVipDes, tvVipName);
    }
    // Uses the view's own resources to turn the id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
