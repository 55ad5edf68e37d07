/*
 * Gives typed access to the dialog_coin_pack_recommend layout. It is a ConstraintLayout holding
 * four container layouts, five images, a percentage row, a pay-type list, a RollingNumberTextView
 * and eleven other text views. The inflate overloads build the view tree and pass its root to
 * bind. bind finds all twenty-four children in a fixed sequence and only then calls the private
 * constructor. If any child is missing, bind throws instead of returning a partial binding, so
 * code that reads a field never has to null-check it. All fields are final and set once, so an
 * instance keeps referring to the views of the tree it was bound to, even if that tree is later
 * detached or discarded.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.store.recommend.coinpack.widget.RollingNumberTextView;
import com.calvotia.read.R;

/**
 * Binding for dialog_coin_pack_recommend.
 */
public final class DialogCoinPackRecommendBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns the ConstraintLayout type rather
   * than plain View so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPaymentMethods;

  @NonNull
  public final ConstraintLayout clRecommendedOffer;

  @NonNull
  public final ConstraintLayout clSpecialOfferPayPromote;

  @NonNull
  public final ImageView ivCornerTag;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivProductLabel;

  @NonNull
  public final ImageView ivRecommendedOfferSelect;

  @NonNull
  public final ImageView ivSpecialOfferPaySelect;

  @NonNull
  public final LinearLayout llPromotePercent;

  /**
   * The list for pay types. Only the view is bound here; its adapter and layout manager must be
   * set by whoever uses this binding.
   */
  @NonNull
  public final RecyclerView rcvPayType;

  @NonNull
  public final TextView tvDailyRewardRenewTip;

  @NonNull
  public final TextView tvDailyRewardTip;

  /**
   * Typed as the app's own RollingNumberTextView rather than TextView, so callers can use that
   * class's members without a cast. The layout must declare this exact class (or a subclass) for
   * the cast in bind to succeed.
   */
  @NonNull
  public final RollingNumberTextView tvPromotePercentNumber;

  @NonNull
  public final TextView tvPromotePercentPlus;

  @NonNull
  public final TextView tvPromotePercentSuffix;

  @NonNull
  public final TextView tvRecommendedOfferDesc;

  @NonNull
  public final TextView tvRecommendedOfferTitle;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSpecialOfferPayPromote;

  @NonNull
  public final TextView tvSpecialOfferPayPromoteLabel;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalPrefix;

  /**
   * Private, with bind as its sole caller. The argument order matches the call in bind, so adding
   * a view means changing the field list, this signature, its assignments and that call together.
   */
  private DialogCoinPackRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPaymentMethods,
      @NonNull ConstraintLayout clRecommendedOffer,
      @NonNull ConstraintLayout clSpecialOfferPayPromote, @NonNull ImageView ivCornerTag,
      @NonNull ImageView ivHeader, @NonNull ImageView ivProductLabel,
      @NonNull ImageView ivRecommendedOfferSelect, @NonNull ImageView ivSpecialOfferPaySelect,
      @NonNull LinearLayout llPromotePercent, @NonNull RecyclerView rcvPayType,
      @NonNull TextView tvDailyRewardRenewTip, @NonNull TextView tvDailyRewardTip,
      @NonNull RollingNumberTextView tvPromotePercentNumber, @NonNull TextView tvPromotePercentPlus,
      @NonNull TextView tvPromotePercentSuffix, @NonNull TextView tvRecommendedOfferDesc,
      @NonNull TextView tvRecommendedOfferTitle, @NonNull TextView tvReward,
      @NonNull TextView tvSpecialOfferPayPromote, @NonNull TextView tvSpecialOfferPayPromoteLabel,
      @NonNull TextView tvSubscribe, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalPrefix) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPaymentMethods = clPaymentMethods;
    this.clRecommendedOffer = clRecommendedOffer;
    this.clSpecialOfferPayPromote = clSpecialOfferPayPromote;
    this.ivCornerTag = ivCornerTag;
    this.ivHeader = ivHeader;
    this.ivProductLabel = ivProductLabel;
    this.ivRecommendedOfferSelect = ivRecommendedOfferSelect;
    this.ivSpecialOfferPaySelect = ivSpecialOfferPaySelect;
    this.llPromotePercent = llPromotePercent;
    this.rcvPayType = rcvPayType;
    this.tvDailyRewardRenewTip = tvDailyRewardRenewTip;
    this.tvDailyRewardTip = tvDailyRewardTip;
    this.tvPromotePercentNumber = tvPromotePercentNumber;
    this.tvPromotePercentPlus = tvPromotePercentPlus;
    this.tvPromotePercentSuffix = tvPromotePercentSuffix;
    this.tvRecommendedOfferDesc = tvRecommendedOfferDesc;
    this.tvRecommendedOfferTitle = tvRecommendedOfferTitle;
    this.tvReward = tvReward;
    this.tvSpecialOfferPayPromote = tvSpecialOfferPayPromote;
    this.tvSpecialOfferPayPromoteLabel = tvSpecialOfferPayPromoteLabel;
    this.tvSubscribe = tvSubscribe;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalPrefix = tvTotalPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinPackRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is sized only by the layout's own
    // attributes until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinPackRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce matching layout params. With false, inflate returns the
    // layout root itself, which is what bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_coin_pack_recommend, parent, false);
    // Attaching is done here by hand after inflation. A null parent with attachToParent true fails
    // with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinPackRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. A null result breaks out of this block with id
    // still holding the missing view's id, and the code after the block turns that into an
    // exception.
    missingId: {
      // The search order decides which view is reported when several are missing: only the first
      // failure in this sequence reaches the error message.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_payment_methods;
      ConstraintLayout clPaymentMethods = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPaymentMethods == null) {
        break missingId;
      }

      id = R.id.cl_recommended_offer;
      ConstraintLayout clRecommendedOffer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecommendedOffer == null) {
        break missingId;
      }

      id = R.id.cl_special_offer_pay_promote;
      ConstraintLayout clSpecialOfferPayPromote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSpecialOfferPayPromote == null) {
        break missingId;
      }

      id = R.id.iv_corner_tag;
      ImageView ivCornerTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCornerTag == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_product_label;
      ImageView ivProductLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductLabel == null) {
        break missingId;
      }

      id = R.id.iv_recommended_offer_select;
      ImageView ivRecommendedOfferSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedOfferSelect == null) {
        break missingId;
      }

      id = R.id.iv_special_offer_pay_select;
      ImageView ivSpecialOfferPaySelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOfferPaySelect == null) {
        break missingId;
      }

      id = R.id.ll_promote_percent;
      LinearLayout llPromotePercent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPromotePercent == null) {
        break missingId;
      }

      // The id is used exactly as it is named in the layout, mixed case included. Renaming it
      // there requires matching this reference.
      id = R.id.rcv_payType;
      RecyclerView rcvPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPayType == null) {
        break missingId;
      }

      id = R.id.tv_daily_reward_renew_tip;
      TextView tvDailyRewardRenewTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRewardRenewTip == null) {
        break missingId;
      }

      id = R.id.tv_daily_reward_tip;
      TextView tvDailyRewardTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRewardTip == null) {
        break missingId;
      }

      // If the layout declares a plain TextView under this id, the lookup succeeds but this cast
      // throws ClassCastException rather than the missing-view error.
      id = R.id.tv_promote_percent_number;
      RollingNumberTextView tvPromotePercentNumber = (RollingNumberTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotePercentNumber == null) {
        break missingId;
      }

      id = R.id.tv_promote_percent_plus;
      TextView tvPromotePercentPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotePercentPlus == null) {
        break missingId;
      }

      id = R.id.tv_promote_percent_suffix;
      TextView tvPromotePercentSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotePercentSuffix == null) {
        break missingId;
      }

      id = R.id.tv_recommended_offer_desc;
      TextView tvRecommendedOfferDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedOfferDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommended_offer_title;
      TextView tvRecommendedOfferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_pay_promote;
      TextView tvSpecialOfferPayPromote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOfferPayPromote == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_pay_promote_label;
      TextView tvSpecialOfferPayPromoteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOfferPayPromoteLabel == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_prefix;
      TextView tvTotalPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrefix == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose top element is not a
      // ConstraintLayout, such as the root of another layout.
      return new DialogCoinPackRecommendBinding((ConstraintLayout) rootView, clContent,
          clPaymentMethods, clRecommendedOffer, clSpecialOfferPayPromote, ivCornerTag, ivHeader,
          ivProductLabel, ivRecommendedOfferSelect, ivSpecialOfferPaySelect, llPromotePercent,
          rcvPayType, tvDailyRewardRenewTip, tvDailyRewardTip, tvPromotePercentNumber,
          tvPromotePercentPlus, tvPromotePercentSuffix, tvRecommendedOfferDesc,
          tvRecommendedOfferTitle, tvReward, tvSpecialOfferPayPromote,
          tvSpecialOfferPayPromoteLabel, tvSubscribe, tvTotalAmount, tvTotalPrefix);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null; the
    // message shows its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a descriptive message is raised here instead of returning null,
    // so callers of bind and inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
