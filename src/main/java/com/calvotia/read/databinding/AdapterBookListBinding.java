/*
 * Binds a list item rooted at a ConstraintLayout that holds a card, a cover image, a title and
 * several label and image badges. bind fetches seven children in a fixed order; the first absent
 * one ends the lookup and its resource name goes into a NullPointerException, otherwise all are
 * passed to the private constructor. inflate only builds the tree and delegates to bind.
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

public final class AdapterBookListBinding implements ViewBinding {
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
  public final TextView tvFree;

  @NonNull
  public final TextView tvTitle;

  private AdapterBookListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ImageView ivCover,
      @NonNull TextView tvAds,
      @NonNull TextView tvDiscount,
      @NonNull ImageView tvDm,
      @NonNull TextView tvFree,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvAds = tvAds;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvFree = tvFree;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the parent's layout parameters while leaving the add to the
    // explicit step below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the child not found;
    // for example, with cardView and ivCover present but tvAds absent, the third lookup breaks out
    // and the message carries tvAds's resource name.
    missingId: {
      id = 2131361988;
      // findChildViewById searches below the root rather than matching the root itself, and
      // returns null when nothing carries the ID.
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
      // tvDm is fetched and stored as an ImageView, so a layout giving this ID to a non-ImageView
      // fails here with ClassCastException.
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = 2131363378;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = 2131363534;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type would be.
      return new AdapterBookListBinding((ConstraintLayout) rootView, cardView, ivCover, tvAds,
          tvDiscount, tvDm, tvFree, tvTitle);
    }

    // getResourceName turns the numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
