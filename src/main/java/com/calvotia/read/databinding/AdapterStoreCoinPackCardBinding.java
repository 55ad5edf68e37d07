/*
 * Holds typed references to the views of the adapter_store_coin_pack_card layout: a
 * BannerViewPager, three inner ConstraintLayouts, two images, five text views and a shadow view,
 * all under a ConstraintLayout root. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and pass it to bind. bind finds all twelve children by id
 * before calling the private constructor, so a binding is never built with a view absent.
 */
package com.calvotia.read.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.calvotia.read.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * All public fields are final and are set once from bind's lookups, so they stay tied to the root
 * returned by getRoot.
 */
public final class AdapterStoreCoinPackCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner pager from the com.zhpan.bannerview library; bind casts to BannerViewPager, so the
   * layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final BannerViewPager bannerStoreCoinPack;

  @NonNull
  public final ConstraintLayout clCoinPackBanner;

  @NonNull
  public final ConstraintLayout clCoinPackInfo;

  @NonNull
  public final ConstraintLayout clCoinPackPrice;

  @NonNull
  public final ImageView ivCoinPackBackground;

  @NonNull
  public final ImageView ivQA;

  @NonNull
  public final TextView tvCoinPackDetails;

  @NonNull
  public final TextView tvCoinPackTotal;

  @NonNull
  public final TextView tvCoinPackTotalPromote;

  @NonNull
  public final TextView tvStoreCoinPackPeriod;

  /**
   * The only field typed as AppCompatTextView rather than TextView, matching the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvStoreCoinPackPrice;

  /**
   * Typed only as View, so any view class is accepted under this id.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Called only from bind, once all twelve lookups have succeeded.
   */
  private AdapterStoreCoinPackCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerStoreCoinPack, @NonNull ConstraintLayout clCoinPackBanner,
      @NonNull ConstraintLayout clCoinPackInfo, @NonNull ConstraintLayout clCoinPackPrice,
      @NonNull ImageView ivCoinPackBackground, @NonNull ImageView ivQA,
      @NonNull TextView tvCoinPackDetails, @NonNull TextView tvCoinPackTotal,
      @NonNull TextView tvCoinPackTotalPromote, @NonNull TextView tvStoreCoinPackPeriod,
      @NonNull AppCompatTextView tvStoreCoinPackPrice, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bannerStoreCoinPack = bannerStoreCoinPack;
    this.clCoinPackBanner = clCoinPackBanner;
    this.clCoinPackInfo = clCoinPackInfo;
    this.clCoinPackPrice = clCoinPackPrice;
    this.ivCoinPackBackground = ivCoinPackBackground;
    this.ivQA = ivQA;
    this.tvCoinPackDetails = tvCoinPackDetails;
    this.tvCoinPackTotal = tvCoinPackTotal;
    this.tvCoinPackTotalPromote = tvCoinPackTotalPromote;
    this.tvStoreCoinPackPeriod = tvStoreCoinPackPeriod;
    this.tvStoreCoinPackPrice = tvStoreCoinPackPrice;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreCoinPackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, the call reaches parent.addView and throws a
   * NullPointerException.
   */
  @NonNull
  public static AdapterStoreCoinPackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.adapter_store_coin_pack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreCoinPackCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The twelve lookups run in field order, and the first null breaks out with id naming that
    // view. For example, a missing ivQA stops the block after five successful lookups, and the
    // later six are never attempted.
    missingId: {
      id = R.id.bannerStoreCoinPack;
      BannerViewPager bannerStoreCoinPack = (BannerViewPager) ViewBindings.findChildViewById(rootView, R.id.bannerStoreCoinPack);
      if (bannerStoreCoinPack == null) {
        break missingId;
      }

      id = R.id.clCoinPackBanner;
      ConstraintLayout clCoinPackBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCoinPackBanner);
      if (clCoinPackBanner == null) {
        break missingId;
      }

      id = R.id.clCoinPackInfo;
      ConstraintLayout clCoinPackInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCoinPackInfo);
      if (clCoinPackInfo == null) {
        break missingId;
      }

      id = R.id.clCoinPackPrice;
      ConstraintLayout clCoinPackPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCoinPackPrice);
      if (clCoinPackPrice == null) {
        break missingId;
      }

      id = R.id.ivCoinPackBackground;
      ImageView ivCoinPackBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCoinPackBackground);
      if (ivCoinPackBackground == null) {
        break missingId;
      }

      id = R.id.ivQA;
      ImageView ivQA = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivQA);
      if (ivQA == null) {
        break missingId;
      }

      id = R.id.tvCoinPackDetails;
      TextView tvCoinPackDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCoinPackDetails);
      if (tvCoinPackDetails == null) {
        break missingId;
      }

      id = R.id.tvCoinPackTotal;
      TextView tvCoinPackTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCoinPackTotal);
      if (tvCoinPackTotal == null) {
        break missingId;
      }

      id = R.id.tvCoinPackTotalPromote;
      TextView tvCoinPackTotalPromote = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCoinPackTotalPromote);
      if (tvCoinPackTotalPromote == null) {
        break missingId;
      }

      id = R.id.tvStoreCoinPackPeriod;
      TextView tvStoreCoinPackPeriod = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreCoinPackPeriod);
      if (tvStoreCoinPackPeriod == null) {
        break missingId;
      }

      id = R.id.tvStoreCoinPackPrice;
      // If the view found under this id is a TextView of another class, this cast throws
      // ClassCastException rather than the missing-view error.
      AppCompatTextView tvStoreCoinPackPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreCoinPackPrice);
      if (tvStoreCoinPackPrice == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, R.id.viewShadow);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // class fails here with ClassCastException.
      return new AdapterStoreCoinPackCardBinding((ConstraintLayout) rootView, bannerStoreCoinPack,
          clCoinPackBanner, clCoinPackInfo, clCoinPackPrice, ivCoinPackBackground, ivQA,
          tvCoinPackDetails, tvCoinPackTotal, tvCoinPackTotalPromote, tvStoreCoinPackPeriod,
          tvStoreCoinPackPrice, viewShadow);
    }
    // Resolves the id saved before the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
