/*
 * Binds the views of the adapter_daily_featured layout to typed final fields: a ConstraintLayout
 * root holding a tag row, a card, two images and six text views. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order,
 * then either builds the binding or throws an exception naming the first id it could not find. The
 * private constructor is called only from bind and the fields are final, so each binding refers to
 * the views of the single tree it was built from.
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
import com.calvotia.read.ui.common.widget.BookTagRowView;

public final class AdapterDailyFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookTagRowView bookTagRow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private AdapterDailyFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagRowView bookTagRow, @NonNull CardView cardView, @NonNull ImageView ivCover,
      @NonNull TextView tvAds, @NonNull TextView tvContent, @NonNull TextView tvDiscount,
      @NonNull ImageView tvDm, @NonNull TextView tvFree, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookTagRow = bookTagRow;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvAds = tvAds;
    this.tvContent = tvContent;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvFree = tvFree;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so that the parent only supplies layout parameters.
    // When LayoutInflater attaches, it returns the parent instead of the inflated root, and bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.adapter_daily_featured, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyFeaturedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed; each step assigns id before searching.
    int id;
    // Lookups run in field order, and the first miss ends the block. For example, if book_tag_row
    // is present but card_view is absent, the block exits with id equal to R.id.card_view, and
    // only that name is reported even if later views are also missing.
    missingId: {
      id = R.id.book_tag_row;
      BookTagRowView bookTagRow = (BookTagRowView) ViewBindings.findChildViewById(rootView, id);
      if (bookTagRow == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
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
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new AdapterDailyFeaturedBinding((ConstraintLayout) rootView, bookTagRow, cardView,
          ivCover, tvAds, tvContent, tvDiscount, tvDm, tvFree, tvStatus, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
