/*
 * Gives typed access to fragment_third_read_pass_bottom_sheet, a ConstraintLayout with a
 * coordinator container, several sections, a payment-type list, a scrolling protocol area and many
 * price, reward and title texts. The inflate overloads build the tree and pass it to bind. bind
 * looks up all twenty-three child IDs one after another and only then calls the private
 * constructor. The result is a holder of final, non-null references, read directly by the caller.
 * A single missing ID aborts the whole bind with a NullPointerException naming it, so the layout
 * and this class must stay in step.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

/**
 * Binding for fragment_third_read_pass_bottom_sheet.
 */
public final class FragmentThirdReadPassBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field aliases it, unlike bindings whose root doubles as a
   * content field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CoordinatorLayout found below the root; it must have exactly that type or the cast in bind
   * fails.
   */
  @NonNull
  public final CoordinatorLayout cdlContent;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final RecyclerView rcvPayType;

  /**
   * Must be a NestedScrollView; a plain ScrollView with this ID would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView sclProtocol;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGo;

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
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimeLimited;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewOffset and viewShadow are typed as plain View, so any view with their IDs is accepted.
   */
  @NonNull
  public final View viewOffset;

  @NonNull
  public final View viewShadow;

  /**
   * Arguments are positional and many share the TextView type. Swapping two of them, such as
   * tvOriginPrice1 and tvOriginPrice2, still compiles but binds the wrong views, so keep the order
   * matching the field list.
   */
  private FragmentThirdReadPassBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout cdlContent, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clPay,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivMask, @NonNull RecyclerView rcvPayType,
      @NonNull NestedScrollView sclProtocol, @NonNull TextView tvDiscount, @NonNull TextView tvGo,
      @NonNull TextView tvOriginPrice1, @NonNull TextView tvOriginPrice2, @NonNull TextView tvPay,
      @NonNull TextView tvPayOrigin, @NonNull TextView tvPrice, @NonNull TextView tvProtocolContent,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvReward,
      @NonNull TextView tvTimeLimited, @NonNull TextView tvTip2, @NonNull TextView tvTitle,
      @NonNull View viewOffset, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.cdlContent = cdlContent;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.clPay = clPay;
    this.clTop = clTop;
    this.ivMask = ivMask;
    this.rcvPayType = rcvPayType;
    this.sclProtocol = sclProtocol;
    this.tvDiscount = tvDiscount;
    this.tvGo = tvGo;
    this.tvOriginPrice1 = tvOriginPrice1;
    this.tvOriginPrice2 = tvOriginPrice2;
    this.tvPay = tvPay;
    this.tvPayOrigin = tvPayOrigin;
    this.tvPrice = tvPrice;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvReward = tvReward;
    this.tvTimeLimited = tvTimeLimited;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.viewOffset = viewOffset;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's XML layout_ attributes are discarded, so the host must size the
   * sheet.
   */
  @NonNull
  public static FragmentThirdReadPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as parent.addView is called without a check.
   */
  @NonNull
  public static FragmentThirdReadPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach false so the inflater can build matching LayoutParams
    // before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_third_read_pass_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is its own search under rootView, so a full bind walks the tree twenty-three
   * times; call it once per inflated view and keep the result.
   */
  @NonNull
  public static FragmentThirdReadPassBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a miss it still holds the failing ID when control
    // leaves this block. Only the first gap in lookup order is reported, even if several views are
    // absent.
    missingId: {
      id = R.id.cdl_content;
      CoordinatorLayout cdlContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cdlContent == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // The resource ID mixes an underscore with camel case; it is used exactly as it appears in
      // R.id, while the field is named rcvPayType.
      id = R.id.rcv_payType;
      RecyclerView rcvPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPayType == null) {
        break missingId;
      }

      id = R.id.scl_protocol;
      NestedScrollView sclProtocol = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sclProtocol == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // tv_origin_price1 and tv_origin_price2 are separate IDs and both are required; a layout
      // that keeps only one fails bind.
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

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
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

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The (View) cast can never fail, so only a missing view_offset or view_shadow stops bind at
      // these two steps.
      id = R.id.view_offset;
      View viewOffset = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewOffset == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no constructor argument is null.
      return new FragmentThirdReadPassBottomSheetBinding((ConstraintLayout) rootView, cdlContent,
          clBottom, clCard, clPay, clTop, ivMask, rcvPayType, sclProtocol, tvDiscount, tvGo,
          tvOriginPrice1, tvOriginPrice2, tvPay, tvPayOrigin, tvPrice, tvProtocolContent,
          tvProtocolTitle, tvReward, tvTimeLimited, tvTip2, tvTitle, viewOffset, viewShadow);
    }
    // Converts the remaining numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
