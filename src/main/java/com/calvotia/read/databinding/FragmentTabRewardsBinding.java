/*
 * Holds typed references to the views of the fragment_tab_rewards layout and builds them in one
 * pass. inflate turns the layout resource into a view tree and hands its root to bind. bind looks
 * up every required child by id in a fixed order, wraps the two section header views in their own
 * header bindings, and passes everything to the private constructor. The first lookup that returns
 * null stops the pass with a NullPointerException naming that id, so a constructed binding has
 * every field set. The layout root is kept twice: as the private rootView_ returned by getRoot,
 * and as the public rootView field.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.TitleBar;
import com.calvotia.read.ui.widget.CNestedScrollView;

public final class FragmentTabRewardsBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, because bind passes its cast root into
   * both slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FragmentContainerView clContent;

  @NonNull
  public final ConstraintLayout clWatchAds;

  @NonNull
  public final FrameLayout frBannerAd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LayoutRewardsSectionHeaderBinding layoutDailyHeader;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LayoutRewardsSectionHeaderBinding layoutWeeklyHeader;

  @NonNull
  public final LinearLayout llOneTimeSection;

  @NonNull
  public final LinearLayout llWeeklySection;

  @NonNull
  public final CNestedScrollView nestedView;

  /**
   * Unlike the other fields, this is not found by id; it is the view given to bind, identical to
   * rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final RecyclerView rvOneTime;

  @NonNull
  public final RecyclerView rvWeekly;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBi;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * as annotated.
   */
  private FragmentTabRewardsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FragmentContainerView clContent, @NonNull ConstraintLayout clWatchAds,
      @NonNull FrameLayout frBannerAd, @NonNull ImageView ivIcon,
      @NonNull LayoutRewardsSectionHeaderBinding layoutDailyHeader,
      @NonNull LinearLayout layoutTitle,
      @NonNull LayoutRewardsSectionHeaderBinding layoutWeeklyHeader,
      @NonNull LinearLayout llOneTimeSection, @NonNull LinearLayout llWeeklySection,
      @NonNull CNestedScrollView nestedView, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDaily, @NonNull RecyclerView rvOneTime,
      @NonNull RecyclerView rvWeekly, @NonNull TitleBar titleBar, @NonNull TextView tvBi,
      @NonNull TextView tvCoins, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView_ = rootView_;
    this.clContent = clContent;
    this.clWatchAds = clWatchAds;
    this.frBannerAd = frBannerAd;
    this.ivIcon = ivIcon;
    this.layoutDailyHeader = layoutDailyHeader;
    this.layoutTitle = layoutTitle;
    this.layoutWeeklyHeader = layoutWeeklyHeader;
    this.llOneTimeSection = llOneTimeSection;
    this.llWeeklySection = llWeeklySection;
    this.nestedView = nestedView;
    this.rootView = rootView;
    this.rvDaily = rvDaily;
    this.rvOneTime = rvOneTime;
    this.rvWeekly = rvWeekly;
    this.titleBar = titleBar;
    this.tvBi = tvBi;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentTabRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching is always left false here and done by hand below, so bind receives the bare root
    // either way.
    View root = inflater.inflate(R.layout.fragment_tab_rewards, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, which must be rooted at this layout's ConstraintLayout,
   * because the root is cast without a check.
   */
  @NonNull
  public static FragmentTabRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this labeled block to the error path, while full success returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_content;
      FragmentContainerView clContent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_watch_ads;
      ConstraintLayout clWatchAds = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchAds == null) {
        break missingId;
      }

      id = R.id.fr_banner_ad;
      FrameLayout frBannerAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frBannerAd == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_daily_header;
      View layoutDailyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyHeader == null) {
        break missingId;
      }
      // The found view is wrapped in a separate LayoutRewardsSectionHeaderBinding, so its contents
      // are reached through layoutDailyHeader; the weekly header below gets its own instance the
      // same way.
      LayoutRewardsSectionHeaderBinding binding_layoutDailyHeader = LayoutRewardsSectionHeaderBinding.bind(layoutDailyHeader);

      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_weekly_header;
      View layoutWeeklyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyHeader == null) {
        break missingId;
      }
      LayoutRewardsSectionHeaderBinding binding_layoutWeeklyHeader = LayoutRewardsSectionHeaderBinding.bind(layoutWeeklyHeader);

      id = R.id.ll_one_time_section;
      LinearLayout llOneTimeSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOneTimeSection == null) {
        break missingId;
      }

      id = R.id.ll_weekly_section;
      LinearLayout llWeeklySection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeeklySection == null) {
        break missingId;
      }

      id = R.id.nested_view;
      CNestedScrollView nestedView = (CNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the ten lookups above have passed, so a missing
      // earlier view is still reported by name first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rv_daily;
      RecyclerView rvDaily = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.rv_one_time;
      RecyclerView rvOneTime = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOneTime == null) {
        break missingId;
      }

      id = R.id.rv_weekly;
      RecyclerView rvWeekly = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWeekly == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bi;
      TextView tvBi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBi == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Arguments follow the alphabetical field order, with the cast root both first and in the
      // rootView slot.
      return new FragmentTabRewardsBinding(rootView_, clContent, clWatchAds,
          frBannerAd, ivIcon, binding_layoutDailyHeader, layoutTitle, binding_layoutWeeklyHeader,
          llOneTimeSection, llWeeklySection, nestedView, rootView_, rvDaily, rvOneTime, rvWeekly,
          titleBar, tvBi, tvCoins, tvName, tvStatus);
    }
    // id still holds the lookup that failed. For example, with tv_bi absent every earlier lookup
    // passes and id is R.id.tv_bi at the break; getResourceName then gives the full name ending in
    // id/tv_bi for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
