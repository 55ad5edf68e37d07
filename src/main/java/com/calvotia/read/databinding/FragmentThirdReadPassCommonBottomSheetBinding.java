/*
 * Gives typed access to fragment_third_read_pass_common_bottom_sheet, a ConstraintLayout with card
 * and pay sections, mask and select icons, and discount, price, reward, time-limited and title
 * texts. inflate creates the tree and calls bind. bind finds thirteen children by ID and passes
 * them to the private constructor in one call. The holder keeps only final references and never
 * searches the tree again. A missing ID stops bind with a NullPointerException naming that ID, so
 * no partly filled binding escapes.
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
 * Binding for fragment_third_read_pass_common_bottom_sheet.
 */
public final class FragmentThirdReadPassCommonBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this; it is not also exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ImageView ivMask;

  /**
   * Must be an ImageView; a view of another type with the iv_select ID fails the cast in bind.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginPrice1;

  @NonNull
  public final TextView tvOriginPrice2;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayOrigin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimeLimited;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and ten are TextViews, so swapping two, such as tvPrice and
   * tvPayOrigin, compiles but wires the wrong views; keep the order matching the fields.
   */
  private FragmentThirdReadPassCommonBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clPay, @NonNull ImageView ivMask,
      @NonNull ImageView ivSelect, @NonNull TextView tvDiscount, @NonNull TextView tvOriginPrice1,
      @NonNull TextView tvOriginPrice2, @NonNull TextView tvPay, @NonNull TextView tvPayOrigin,
      @NonNull TextView tvPrice, @NonNull TextView tvReward, @NonNull TextView tvTimeLimited,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.clPay = clPay;
    this.ivMask = ivMask;
    this.ivSelect = ivSelect;
    this.tvDiscount = tvDiscount;
    this.tvOriginPrice1 = tvOriginPrice1;
    this.tvOriginPrice2 = tvOriginPrice2;
    this.tvPay = tvPay;
    this.tvPayOrigin = tvPayOrigin;
    this.tvPrice = tvPrice;
    this.tvReward = tvReward;
    this.tvTimeLimited = tvTimeLimited;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent leaves the root's XML layout_ attributes unapplied.
   */
  @NonNull
  public static FragmentThirdReadPassCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentThirdReadPassCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root LayoutParams suited to that parent, and
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_third_read_pass_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout and whose descendants carry all
   * thirteen IDs with the declared types; otherwise it throws a NullPointerException or a
   * ClassCastException.
   */
  @NonNull
  public static FragmentThirdReadPassCommonBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // On the first null result the block is left with id still holding that ID. For example, if
    // iv_mask is missing, the lookups from iv_select onward never run and iv_mask is the one
    // named.
    missingId: {
      id = R.id.cl_card;
      // findChildViewById looks only at descendants of rootView, so an ID set solely on the root
      // counts as missing.
      ConstraintLayout clCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // tv_origin_price1 and tv_origin_price2 are distinct IDs, and each must be present for bind
      // to succeed.
      id = R.id.tv_origin_price1;
      TextView tvOriginPrice1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_origin_price2;
      TextView tvOriginPrice2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_origin;
      TextView tvPayOrigin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrigin == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_time_limited;
      TextView tvTimeLimited = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimited == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new FragmentThirdReadPassCommonBottomSheetBinding((ConstraintLayout) rootView, clCard,
          clPay, ivMask, ivSelect, tvDiscount, tvOriginPrice1, tvOriginPrice2, tvPay, tvPayOrigin,
          tvPrice, tvReward, tvTimeLimited, tvTitle);
    }
    // Turns the missing numeric ID into its resource name so the error message identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
