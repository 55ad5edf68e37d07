/*
 * Wraps the adapter_most_dearched_child item layout in twelve typed fields: a CardView, three
 * ImageViews and seven TextViews under a ConstraintLayout root. inflate creates the view tree and
 * calls bind, which looks up each child in a fixed order and stops at the first one that is
 * absent. clContent is not searched for. It is the root itself, so the root and clContent refer to
 * the same layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * ViewBinding for adapter_most_dearched_child item layout.
 */
public final class AdapterMostDearchedChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as the root: bind assigns it from the root view, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Typed as ImageView because bind casts the tv_dm view to ImageView, so the layout element with
   * that ID must be an image view.
   */
  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after all lookups succeed, so no field is ever null.
   */
  private AdapterMostDearchedChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivCover,
      @NonNull ImageView ivIcon, @NonNull TextView tvAds, @NonNull TextView tvAuthor,
      @NonNull TextView tvContent, @NonNull TextView tvDiscount, @NonNull ImageView tvDm,
      @NonNull TextView tvFree, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvAds = tvAds;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvFree = tvFree;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate adapter_most_dearched_child binding.
   */
  @NonNull
  public static AdapterMostDearchedChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate adapter_most_dearched_child binding.
   */
  @NonNull
  public static AdapterMostDearchedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects; a non-null
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.adapter_most_dearched_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind adapter_most_dearched_child layout.
   */
  @NonNull
  public static AdapterMostDearchedChildBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, and each lookup reads this variable, so the ID checked and
    // the ID reported always match.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root once card_view has been found; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_dm;
      // Cast to ImageView, unlike the other tv_ lookups, to match the field type.
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterMostDearchedChildBinding((ConstraintLayout) rootView, cardView, clContent,
          ivCover, ivIcon, tvAds, tvAuthor, tvContent, tvDiscount, tvDm, tvFree, tvNumber,
          tvTitle);
    }
    // Reports the first missing ID in lookup order. For example, with every view present except
    // tv_free, id holds tv_free and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
