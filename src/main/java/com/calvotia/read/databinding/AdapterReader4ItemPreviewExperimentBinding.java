/*
 * Binds one large ConstraintLayout tree that holds many panels, two includes, a custom text view
 * and a RecyclerView. bind resolves thirty-one children by id in a fixed order and builds nested
 * bindings for the two includes. It takes clContent as the root itself rather than looking it up.
 * The first absent id stops the chain and is reported by resource name in a NullPointerException.
 * Otherwise all thirty-two views go into final fields alongside the root. Both inflate overloads
 * create the tree from adapter_reader4_item_preview_experiment and hand it to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.reader.ReaderContentTextView;
import com.calvotia.read.R;

/**
 * Binding for adapter_reader4_item_preview_experiment.
 */
public final class AdapterReader4ItemPreviewExperimentBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given root to that type; a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of nine ConstraintLayout fields. Eight are looked up by id, and clContent is the root.
   */
  @NonNull
  public final ConstraintLayout clAdUnlock;

  /**
   * The binding changes no visibility or text, so every view starts as the layout declares it.
   */
  @NonNull
  public final ConstraintLayout clAutoUnlock;

  /**
   * Set from the root view rather than from an id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Field names keep the ids' spelling: cl_expm_un_lock becomes clExpmUnLock.
   */
  @NonNull
  public final ConstraintLayout clExpmUnLock;

  @NonNull
  public final ConstraintLayout clGuideReward;

  @NonNull
  public final ConstraintLayout clInsufficientUnlock;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clTopUp;

  @NonNull
  public final ConstraintLayout clWatchAds;

  /**
   * Nested binding for the ild_head include; its views are reached through ildHead's own fields.
   */
  @NonNull
  public final LayoutReadCommonHeadBinding ildHead;

  /**
   * Nested binding for the ild_toucher include, built the same way.
   */
  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ImageView ivAutoUnlock;

  @NonNull
  public final ImageView ivWatchAds;

  /**
   * A custom text view class. bind casts the found view to it, so the layout must declare that
   * class at rct_content.
   */
  @NonNull
  public final ReaderContentTextView rctContent;

  /**
   * Found by id only; this binding sets no adapter or layout manager.
   */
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
  public final TextView tvExpmUnlockContent;

  @NonNull
  public final TextView tvExpmUnlockTitle;

  @NonNull
  public final TextView tvInsufficientUnlockContent;

  @NonNull
  public final TextView tvInsufficientUnlockTitle;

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
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvWatchAdsTip;

  @NonNull
  public final TextView tvWatchAdsTitle;

  /**
   * Typed as plain View, so any view class at view_shadow is accepted.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private; only bind calls it, with arguments in field order, after every lookup has succeeded.
   */
  private AdapterReader4ItemPreviewExperimentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdUnlock, @NonNull ConstraintLayout clAutoUnlock,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clExpmUnLock,
      @NonNull ConstraintLayout clGuideReward, @NonNull ConstraintLayout clInsufficientUnlock,
      @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clTopUp,
      @NonNull ConstraintLayout clWatchAds, @NonNull LayoutReadCommonHeadBinding ildHead,
      @NonNull LayoutReaderToucherBinding ildToucher, @NonNull ImageView ivAutoUnlock,
      @NonNull ImageView ivWatchAds, @NonNull ReaderContentTextView rctContent,
      @NonNull RecyclerView rcvTopUp, @NonNull TextView tvAutoUnlock, @NonNull TextView tvBalances,
      @NonNull TextView tvBonusNum, @NonNull TextView tvCoinsNum,
      @NonNull TextView tvExpmUnlockContent, @NonNull TextView tvExpmUnlockTitle,
      @NonNull TextView tvInsufficientUnlockContent, @NonNull TextView tvInsufficientUnlockTitle,
      @NonNull TextView tvLabel, @NonNull TextView tvLimitedTimeProduct, @NonNull TextView tvTopUp,
      @NonNull TextView tvTopUpMore, @NonNull TextView tvTopUpTitle, @NonNull TextView tvUserTag,
      @NonNull TextView tvWatchAdsTip, @NonNull TextView tvWatchAdsTitle,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.clAdUnlock = clAdUnlock;
    this.clAutoUnlock = clAutoUnlock;
    this.clContent = clContent;
    this.clExpmUnLock = clExpmUnLock;
    this.clGuideReward = clGuideReward;
    this.clInsufficientUnlock = clInsufficientUnlock;
    this.clPreview = clPreview;
    this.clTopUp = clTopUp;
    this.clWatchAds = clWatchAds;
    this.ildHead = ildHead;
    this.ildToucher = ildToucher;
    this.ivAutoUnlock = ivAutoUnlock;
    this.ivWatchAds = ivWatchAds;
    this.rctContent = rctContent;
    this.rcvTopUp = rcvTopUp;
    this.tvAutoUnlock = tvAutoUnlock;
    this.tvBalances = tvBalances;
    this.tvBonusNum = tvBonusNum;
    this.tvCoinsNum = tvCoinsNum;
    this.tvExpmUnlockContent = tvExpmUnlockContent;
    this.tvExpmUnlockTitle = tvExpmUnlockTitle;
    this.tvInsufficientUnlockContent = tvInsufficientUnlockContent;
    this.tvInsufficientUnlockTitle = tvInsufficientUnlockTitle;
    this.tvLabel = tvLabel;
    this.tvLimitedTimeProduct = tvLimitedTimeProduct;
    this.tvTopUp = tvTopUp;
    this.tvTopUpMore = tvTopUpMore;
    this.tvTopUpTitle = tvTopUpTitle;
    this.tvUserTag = tvUserTag;
    this.tvWatchAdsTip = tvWatchAdsTip;
    this.tvWatchAdsTitle = tvWatchAdsTitle;
    this.viewShadow = viewShadow;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemPreviewExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemPreviewExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind needs;
    // attaching, when asked, follows.
    View root = inflater.inflate(R.layout.adapter_reader4_item_preview_experiment, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReader4ItemPreviewExperimentBinding bind(@NonNull View rootView) {
    // The last id tried, read by the error path after a break.
    int id;
    // A labeled block: a break from any lookup skips the return and lands on the throw below.
    missingId: {
      // When several ids are absent, the first one checked in this order is the one reported. A
      // root that is not a ViewGroup makes this first lookup return null.
      id = R.id.cl_ad_unlock;
      ConstraintLayout clAdUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdUnlock == null) {
        break missingId;
      }

      id = R.id.cl_auto_unlock;
      ConstraintLayout clAutoUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAutoUnlock == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never the root itself, so clContent
      // takes the root directly. id is not updated here, and this step cannot fail.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_expm_un_lock;
      ConstraintLayout clExpmUnLock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExpmUnLock == null) {
        break missingId;
      }

      id = R.id.cl_guide_reward;
      ConstraintLayout clGuideReward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGuideReward == null) {
        break missingId;
      }

      id = R.id.cl_insufficient_unlock;
      ConstraintLayout clInsufficientUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInsufficientUnlock == null) {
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

      id = R.id.cl_watch_ads;
      ConstraintLayout clWatchAds = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchAds == null) {
        break missingId;
      }

      id = R.id.ild_head;
      // Found as a plain View; LayoutReadCommonHeadBinding.bind then takes it as the include's
      // root.
      View ildHead = ViewBindings.findChildViewById(rootView, id);
      if (ildHead == null) {
        break missingId;
      }
      // Built before the later ids are checked. If a later view is missing, this nested binding is
      // dropped along with the throw.
      LayoutReadCommonHeadBinding binding_ildHead = LayoutReadCommonHeadBinding.bind(ildHead);

      id = R.id.ild_toucher;
      View ildToucher = ViewBindings.findChildViewById(rootView, id);
      if (ildToucher == null) {
        break missingId;
      }
      // Same pattern as ildHead, for the second include.
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ildToucher);

      id = R.id.iv_auto_unlock;
      ImageView ivAutoUnlock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoUnlock == null) {
        break missingId;
      }

      id = R.id.iv_watch_ads;
      ImageView ivWatchAds = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAds == null) {
        break missingId;
      }

      id = R.id.rct_content;
      // Cast to the custom class, so a plain TextView at this id would throw ClassCastException.
      ReaderContentTextView rctContent = (ReaderContentTextView) ViewBindings.findChildViewById(rootView, id);
      if (rctContent == null) {
        break missingId;
      }

      id = R.id.rcv_top_up;
      // Only its presence is checked; adapter setup is left to the caller.
      RecyclerView rcvTopUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvTopUp == null) {
        break missingId;
      }

      // Sixteen TextView lookups follow, each cast and null-checked the same way, and any missing
      // one stops the bind.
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

      id = R.id.tv_expm_unlock_content;
      TextView tvExpmUnlockContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpmUnlockContent == null) {
        break missingId;
      }

      id = R.id.tv_expm_unlock_title;
      TextView tvExpmUnlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpmUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_unlock_content;
      TextView tvInsufficientUnlockContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientUnlockContent == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_unlock_title;
      TextView tvInsufficientUnlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientUnlockTitle == null) {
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

      id = R.id.tv_user_tag;
      TextView tvUserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      id = R.id.tv_watch_ads_tip;
      TextView tvWatchAdsTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdsTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ads_title;
      TextView tvWatchAdsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdsTitle == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // Casting to View always succeeds, so only the null check can stop the bind here.
      View viewShadow = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The root is passed twice, as rootView
      // and as clContent.
      return new AdapterReader4ItemPreviewExperimentBinding((ConstraintLayout) rootView, clAdUnlock,
          clAutoUnlock, clContent, clExpmUnLock, clGuideReward, clInsufficientUnlock, clPreview,
          clTopUp, clWatchAds, binding_ildHead, binding_ildToucher, ivAutoUnlock, ivWatchAds,
          rctContent, rcvTopUp, tvAutoUnlock, tvBalances, tvBonusNum, tvCoinsNum,
          tvExpmUnlockContent, tvExpmUnlockTitle, tvInsufficientUnlockContent,
          tvInsufficientUnlockTitle, tvLabel, tvLimitedTimeProduct, tvTopUp, tvTopUpMore,
          tvTopUpTitle, tvUserTag, tvWatchAdsTip, tvWatchAdsTitle, viewShadow);
    }
    // id still holds the failed lookup's id, because every break follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it, and the message carries the resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
