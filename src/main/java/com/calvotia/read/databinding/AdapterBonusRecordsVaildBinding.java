/*
 * Gives typed access to the adapter_bonus_records_vaild layout: a FrameLayout root and fourteen
 * named descendants, among them a ConstraintLayout, an ImageView, a plain View and eleven
 * TextViews. The inflate overloads create the view tree and pass its root to bind, which looks
 * each id up in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Only when all fourteen are present is the private constructor called, so every
 * field of a returned binding is non-null and refers to a view inside getRoot().
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterBonusRecordsVaildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so the layout may use any view class for this id without a cast failing in
   * bind.
   */
  @NonNull
  public final View dashView;

  @NonNull
  public final ImageView ivIconBonus;

  @NonNull
  public final ConstraintLayout layoutStats;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvExpiredLabel;

  @NonNull
  public final TextView tvLeftLabel;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceLabel;

  @NonNull
  public final TextView tvTopRightLabel;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUsedLabel;

  @NonNull
  public final TextView tvUsedNum;

  /**
   * Argument order mirrors the lookup order in bind; swapping two TextView parameters would still
   * compile but wire the wrong views to fields.
   */
  private AdapterBonusRecordsVaildBinding(@NonNull FrameLayout rootView, @NonNull View dashView,
      @NonNull ImageView ivIconBonus, @NonNull ConstraintLayout layoutStats,
      @NonNull TextView tvExpired, @NonNull TextView tvExpiredLabel,
      @NonNull TextView tvLeftLabel, @NonNull TextView tvLeftNum, @NonNull TextView tvSource,
      @NonNull TextView tvSourceLabel, @NonNull TextView tvTopRightLabel,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalNum, @NonNull TextView tvUsedLabel,
      @NonNull TextView tvUsedNum) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.ivIconBonus = ivIconBonus;
    this.layoutStats = layoutStats;
    this.tvExpired = tvExpired;
    this.tvExpiredLabel = tvExpiredLabel;
    this.tvLeftLabel = tvLeftLabel;
    this.tvLeftNum = tvLeftNum;
    this.tvSource = tvSource;
    this.tvSourceLabel = tvSourceLabel;
    this.tvTopRightLabel = tvTopRightLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalNum = tvTotalNum;
    this.tvUsedLabel = tvUsedLabel;
    this.tvUsedNum = tvUsedNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBonusRecordsVaildBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not build layout parameters for the root element; use
    // the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBonusRecordsVaildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout's own root; with attachToParent
    // the root is added afterwards.
    View root = inflater.inflate(R.layout.adapter_bonus_records_vaild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBonusRecordsVaildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      // The sequence decides which id is reported: if both dashView and tvUsedNum were absent, the
      // block breaks at dashView first and the message names only that id.
      id = R.id.dashView;
      // findChildViewById searches below the root, not the root itself, so these ids must belong
      // to descendants.
      View dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.ivIconBonus;
      // A view found under this id but of another class raises ClassCastException here, not the
      // missing-view exception.
      ImageView ivIconBonus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconBonus == null) {
        break missingId;
      }

      id = R.id.layoutStats;
      ConstraintLayout layoutStats = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStats == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvExpiredLabel;
      TextView tvExpiredLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredLabel == null) {
        break missingId;
      }

      id = R.id.tvLeftLabel;
      TextView tvLeftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tvLeftNum;
      TextView tvLeftNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvSourceLabel;
      TextView tvSourceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLabel == null) {
        break missingId;
      }

      id = R.id.tvTopRightLabel;
      TextView tvTopRightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvUsedLabel;
      TextView tvUsedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedLabel == null) {
        break missingId;
      }

      id = R.id.tvUsedNum;
      TextView tvUsedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedNum == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every child lookup has passed.
      return new AdapterBonusRecordsVaildBinding((FrameLayout) rootView, dashView, ivIconBonus,
          layoutStats, tvExpired, tvExpiredLabel, tvLeftLabel, tvLeftNum, tvSource, tvSourceLabel,
          tvTopRightLabel, tvTotalLabel, tvTotalNum, tvUsedLabel, tvUsedNum);
    }
    // Reached only through a break, so id still holds the lookup that returned null;
    // getResourceName turns it into package:type/entry form, such as a name ending in id/tvSource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
