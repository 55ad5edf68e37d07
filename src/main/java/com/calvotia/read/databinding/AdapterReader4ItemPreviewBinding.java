/*
 * Holds typed references to the views of the adapter_reader4_item_preview layout, so callers reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands the new
 * root to bind. bind resolves every required child by id, wraps the two included sublayouts in
 * their own binding objects, and passes everything to the private constructor. The finished object
 * only stores these references, and getRoot returns the ConstraintLayout that was bound. If any
 * required id is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.ScaleAnimView;
import com.calvotia.read.ui.reader.ReaderContentTextView;

/**
 * Every field is final and assigned only by the private constructor, so an instance can be
 * obtained only through bind or an inflate method that calls it.
 */
public final class AdapterReader4ItemPreviewBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdUnlock;

  /**
   * Same object as rootView: bind does not look up an id for this field but casts the root itself,
   * so clContent and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * bind casts the view found for cl_guide_reward to ScaleAnimView, so the layout must declare
   * that type for this id or a ClassCastException is thrown.
   */
  @NonNull
  public final ScaleAnimView clGuideReward;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clTopUp;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ConstraintLayout clWatchAds;

  /**
   * A nested binding for the included head sublayout rather than a raw view; that sublayout's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutReadCommonHeadBinding ildHead;

  /**
   * Likewise a nested binding, built by LayoutReaderToucherBinding.bind on the view found for
   * ild_toucher.
   */
  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ImageView ivWatchAds;

  /**
   * bind casts to ReaderContentTextView, so the rct_content element must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ReaderContentTextView rctContent;

  @NonNull
  public final RecyclerView rcvTopUp;

  @NonNull
  public final TextView tvAutoUnlock;

  @NonNull
  public final TextView tvBalances;

  @NonNull
  public final TextView tvBonusNum;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final TextView tvGuideReward;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLimitedTimeProduct;

  @NonNull
  public final TextView tvTopUp;

  @NonNull
  public final TextView tvTopUpMore;

  @NonNull
  public final TextView tvTopUpTitle;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUnlockCost;

  @NonNull
  public final TextView tvUnlockCostLabel;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind's cast requires the element with id
   * tv_watch_ads_tip to be an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvWatchAdsTip;

  @NonNull
  public final TextView tvWatchAdsTitle;

  /**
   * Kept as a plain View, so any widget type carrying the view_divider id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Typed as TextView, so the element with id view_shadow must be a TextView or a subclass,
   * whatever its name suggests.
   */
  @NonNull
  public final TextView viewShadow;

  private AdapterReader4ItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdUnlock, @NonNull ConstraintLayout clContent,
      @NonNull ScaleAnimView clGuideReward, @NonNull ConstraintLayout clPreview,
      @NonNull ConstraintLayout clTopUp, @NonNull ConstraintLayout clUnlock,
      @NonNull ConstraintLayout clWatchAds, @NonNull LayoutReadCommonHeadBinding ildHead,
      @NonNull LayoutReaderToucherBinding ildToucher, @NonNull ImageView ivWatchAds,
      @NonNull ReaderContentTextView rctContent, @NonNull RecyclerView rcvTopUp,
      @NonNull TextView tvAutoUnlock, @NonNull TextView tvBalances, @NonNull TextView tvBonusNum,
      @NonNull TextView tvCoinsNum, @NonNull TextView tvGuideReward, @NonNull TextView tvLabel,
      @NonNull TextView tvLimitedTimeProduct, @NonNull TextView tvTopUp,
      @NonNull TextView tvTopUpMore, @NonNull TextView tvTopUpTitle, @NonNull TextView tvUnlock,
      @NonNull TextView tvUnlockCost, @NonNull TextView tvUnlockCostLabel,
      @NonNull TextView tvUserTag, @NonNull AppCompatTextView tvWatchAdsTip,
      @NonNull TextView tvWatchAdsTitle, @NonNull View viewDivider, @NonNull TextView viewShadow) {
    this.rootView = rootView;
    this.clAdUnlock = clAdUnlock;
    this.clContent = clContent;
    this.clGuideReward = clGuideReward;
    this.clPreview = clPreview;
    this.clTopUp = clTopUp;
    this.clUnlock = clUnlock;
    this.clWatchAds = clWatchAds;
    this.ildHead = ildHead;
    this.ildToucher = ildToucher;
    this.ivWatchAds = ivWatchAds;
    this.rctContent = rctContent;
    this.rcvTopUp = rcvTopUp;
    this.tvAutoUnlock = tvAutoUnlock;
    this.tvBalances = tvBalances;
    this.tvBonusNum = tvBonusNum;
    this.tvCoinsNum = tvCoinsNum;
    this.tvGuideReward = tvGuideReward;
    this.tvLabel = tvLabel;
    this.tvLimitedTimeProduct = tvLimitedTimeProduct;
    this.tvTopUp = tvTopUp;
    this.tvTopUpMore = tvTopUpMore;
    this.tvTopUpTitle = tvTopUpTitle;
    this.tvUnlock = tvUnlock;
    this.tvUnlockCost = tvUnlockCost;
    this.tvUnlockCostLabel = tvUnlockCostLabel;
    this.tvUserTag = tvUserTag;
    this.tvWatchAdsTip = tvWatchAdsTip;
    this.tvWatchAdsTitle = tvWatchAdsTitle;
    this.viewDivider = viewDivider;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root element are not turned into layout
    // params; use the three-argument form when the view will sit in a RecyclerView or another
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root instead of
    // parent, while a non-null parent still supplies layout params; the root is attached by hand
    // below.
    View root = inflater.inflate(R.layout.adapter_reader4_item_preview, parent, false);
    // attachToParent set to true with a null parent fails at parent.addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated root whether or not it has just been attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches adapter_reader4_item_preview; both the clContent cast and
   * the final constructor call require that view to be a ConstraintLayout.
   */
  @NonNull
  public static AdapterReader4ItemPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Labeled block: the success path returns from inside it, while any break jumps to the code
    // after it with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; with both tv_unlock and tv_user_tag absent, the message names tv_unlock.
      id = R.id.cl_ad_unlock;
      ConstraintLayout clAdUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdUnlock == null) {
        break missingId;
      }

      // cl_content is taken to be the root itself, so no lookup or null check is needed; a root
      // that is not a ConstraintLayout throws ClassCastException here, before any later lookup
      // runs.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_guide_reward;
      ScaleAnimView clGuideReward = (ScaleAnimView) ViewBindings.findChildViewById(rootView, id);
      if (clGuideReward == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.cl_top_up;
      ConstraintLayout clTopUp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopUp == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.cl_watch_ads;
      ConstraintLayout clWatchAds = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchAds == null) {
        break missingId;
      }

      id = R.id.ild_head;
      // The include's root is found like any other child, then handed to the nested binding's bind
      // below.
      View ildHead = ViewBindings.findChildViewById(rootView, id);
      if (ildHead == null) {
        break missingId;
      }
      // Any exception from LayoutReadCommonHeadBinding.bind propagates from here, and the
      // remaining lookups are then skipped.
      LayoutReadCommonHeadBinding binding_ildHead = LayoutReadCommonHeadBinding.bind(ildHead);

      id = R.id.ild_toucher;
      View ildToucher = ViewBindings.findChildViewById(rootView, id);
      if (ildToucher == null) {
        break missingId;
      }
      // Built only after ild_toucher is confirmed non-null, so the nested bind never receives
      // null.
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ildToucher);

      id = R.id.iv_watch_ads;
      ImageView ivWatchAds = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAds == null) {
        break missingId;
      }

      id = R.id.rct_content;
      // The cast follows the lookup, so a view of the wrong class under rct_content throws
      // ClassCastException rather than reaching the null check.
      ReaderContentTextView rctContent =
          (ReaderContentTextView) ViewBindings.findChildViewById(rootView, id);
      if (rctContent == null) {
        break missingId;
      }

      id = R.id.rcv_top_up;
      RecyclerView rcvTopUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvTopUp == null) {
        break missingId;
      }

      id = R.id.tv_auto_unlock;
      TextView tvAutoUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_balances;
      TextView tvBalances = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalances == null) {
        break missingId;
      }

      id = R.id.tv_bonus_num;
      TextView tvBonusNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNum == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      TextView tvCoinsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_guide_reward;
      TextView tvGuideReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideReward == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_product;
      TextView tvLimitedTimeProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeProduct == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      TextView tvTopUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.tv_top_up_more;
      TextView tvTopUpMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpMore == null) {
        break missingId;
      }

      id = R.id.tv_top_up_title;
      TextView tvTopUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_cost;
      TextView tvUnlockCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCost == null) {
        break missingId;
      }

      id = R.id.tv_unlock_cost_label;
      TextView tvUnlockCostLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCostLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      id = R.id.tv_watch_ads_tip;
      AppCompatTextView tvWatchAdsTip =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdsTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ads_title;
      TextView tvWatchAdsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdsTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast is applied, so this lookup can fail only because the id is absent.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // The last required child; passing this check means all thirty views are present.
      TextView viewShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here, giving the same
      // object that was already cast for clContent.
      return new AdapterReader4ItemPreviewBinding((ConstraintLayout) rootView, clAdUnlock,
          clContent, clGuideReward, clPreview, clTopUp, clUnlock, clWatchAds, binding_ildHead,
          binding_ildToucher, ivWatchAds, rctContent, rcvTopUp, tvAutoUnlock, tvBalances,
          tvBonusNum, tvCoinsNum, tvGuideReward, tvLabel, tvLimitedTimeProduct, tvTopUp,
          tvTopUpMore, tvTopUpTitle, tvUnlock, tvUnlockCost, tvUnlockCostLabel, tvUserTag,
          tvWatchAdsTip, tvWatchAdsTitle, viewDivider, viewShadow);
    }
    // id still holds the value from the lookup that failed. The message reads, for example,
    // "Missing required view with ID: com.calvotia.read:id/tv_unlock".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller gets either a complete binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
