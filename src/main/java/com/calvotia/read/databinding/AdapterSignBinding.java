/*
 * Binds the adapter_sign layout, giving typed access to an icon, three RelativeLayout containers
 * and two TextViews under a ConstraintLayout root. Callers either inflate, which creates the view
 * tree and then calls bind, or pass an existing root straight to bind; either way each child is
 * looked up once and held in a final field.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * The public final fields are set only by the private constructor, which bind alone calls, so a
 * binding always has every child resolved.
 */
public final class AdapterSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout reContent;

  @NonNull
  public final RelativeLayout reSign;

  @NonNull
  public final RelativeLayout reTodaySign;

  @NonNull
  public final TextView tvDateDes;

  @NonNull
  public final TextView tvNumber;

  private AdapterSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout reContent, @NonNull RelativeLayout reSign,
      @NonNull RelativeLayout reTodaySign, @NonNull TextView tvDateDes,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.reContent = reContent;
    this.reSign = reSign;
    this.reTodaySign = reTodaySign;
    this.tvDateDes = tvDateDes;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root; addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, starting with iv_icon, so when several views are missing only
    // the first is reported: with re_sign and tv_number both absent, the exception names re_sign.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.re_content;
      // The view under re_content must be a RelativeLayout here; any other type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout reContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.re_sign;
      RelativeLayout reSign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reSign == null) {
        break missingId;
      }

      id = R.id.re_today_sign;
      RelativeLayout reTodaySign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reTodaySign == null) {
        break missingId;
      }

      id = R.id.tv_date_des;
      TextView tvDateDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateDes == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new AdapterSignBinding((ConstraintLayout) rootView, ivIcon, reContent, reSign,
          reTodaySign, tvDateDes, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
