/*
 * Gives typed access to fragment_third_iap_common_bottom_sheet, a ConstraintLayout holding a
 * promotion container, a select icon, and title, pay, promote, promote label and reward texts.
 * inflate builds the tree and delegates to bind. bind resolves the seven children once and stores
 * them as final fields that callers read directly. If any child is missing, no binding is returned
 * and a NullPointerException names the first absent ID.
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
 * Binding for fragment_third_iap_common_bottom_sheet.
 */
public final class FragmentThirdIapCommonBottomSheetBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, since no public field refers to the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPromote;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvPromoteLabel;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  private FragmentThirdIapCommonBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPromote, @NonNull ImageView ivSelect, @NonNull TextView tvPay,
      @NonNull TextView tvPromote, @NonNull TextView tvPromoteLabel, @NonNull TextView tvReward,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPromote = clPromote;
    this.ivSelect = ivSelect;
    this.tvPay = tvPay;
    this.tvPromote = tvPromote;
    this.tvPromoteLabel = tvPromoteLabel;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's XML layout_ attributes produce no LayoutParams and are lost.
   */
  @NonNull
  public static FragmentThirdIapCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentThirdIapCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_third_iap_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cl_promote, iv_select, tv_pay, tv_promote, tv_promote_label,
   * tv_reward, tv_title. The first one not found ends the block with id set to it.
   */
  @NonNull
  public static FragmentThirdIapCommonBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_promote;
      // findChildViewById searches only below rootView, so an ID carried by the root alone would
      // count as missing here.
      ConstraintLayout clPromote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPromote == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_promote_label;
      TextView tvPromoteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLabel == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentThirdIapCommonBottomSheetBinding((ConstraintLayout) rootView, clPromote,
          ivSelect, tvPay, tvPromote, tvPromoteLabel, tvReward, tvTitle);
    }
    // The thrown message joins the fixed prefix with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
