/*
 * Binds a reading-record list item rooted at a ConstraintLayout; it carries the same card, cover
 * and badge children as the plain list item plus a category badge and a time label. bind walks
 * nine required IDs in a fixed order, stopping at the first missing one to throw a
 * NullPointerException with its resource name, and otherwise builds the binding through the
 * private constructor. Both inflate overloads end in bind.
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

public final class AdapterBookReadRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvDramaCategoryBadge;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind calls it only after every lookup has returned a non-null view.
   */
  private AdapterBookReadRecordBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ImageView ivCover,
      @NonNull TextView tvAds,
      @NonNull TextView tvDiscount,
      @NonNull ImageView tvDm,
      @NonNull TextView tvDramaCategoryBadge,
      @NonNull TextView tvFree,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvAds = tvAds;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvDramaCategoryBadge = tvDramaCategoryBadge;
    this.tvFree = tvFree;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookReadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookReadRecordBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly, so the parent just provides layout parameters; the
    // explicit addView follows only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookReadRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at the break it still holds the ID of the absent
    // child; for example, with tvDm present and tvDramaCategoryBadge absent, the sixth lookup
    // breaks out and the message names tvDramaCategoryBadge's resource.
    missingId: {
      id = 2131361988;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362430;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131363271;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = 2131363356;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = 2131363358;
      // Stored as an ImageView despite its prefix, so a non-ImageView under this ID fails with
      // ClassCastException instead of the missing-ID message.
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = 2131363362;
      TextView tvDramaCategoryBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDramaCategoryBadge == null) {
        break missingId;
      }

      id = 2131363378;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = 2131363527;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131363534;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterBookReadRecordBinding((ConstraintLayout) rootView, cardView, ivCover, tvAds,
          tvDiscount, tvDm, tvDramaCategoryBadge, tvFree, tvTime, tvTitle);
    }

    // The full resource name makes the message readable; the exception is a NullPointerException
    // even though the cause is a missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
