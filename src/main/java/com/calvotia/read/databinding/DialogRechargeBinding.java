/*
 * Holds typed references to the views of the dialog_recharge layout, so callers do not have to
 * look each one up. A caller inflates the layout through one of the inflate overloads, which end
 * in bind, or passes an already inflated root straight to bind. bind resolves every required child
 * by id and builds the instance only when all eleven are found. The fields are final and set once
 * in the private constructor, so an instance always reflects the single view tree it was bound to.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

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

import com.calvotia.read.R;

public final class DialogRechargeBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitleLimited;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvProductLimited;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDowntime;

  @NonNull
  public final TextView tvNormalOffersTitle;

  @NonNull
  public final TextView tvTitleLimited;

  @NonNull
  public final TextView tvYe;

  /**
   * Only reachable from bind, which has already checked every argument for null.
   */
  private DialogRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTitleLimited, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvProductLimited, @NonNull TextView tvDes,
      @NonNull TextView tvDowntime, @NonNull TextView tvNormalOffersTitle,
      @NonNull TextView tvTitleLimited, @NonNull TextView tvYe) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llTitleLimited = llTitleLimited;
    this.rvProduct = rvProduct;
    this.rvProductLimited = rvProductLimited;
    this.tvDes = tvDes;
    this.tvDowntime = tvDowntime;
    this.tvNormalOffersTitle = tvNormalOffersTitle;
    this.tvTitleLimited = tvTitleLimited;
    this.tvYe = tvYe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // so bind receives the right view; parent is still used to generate layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; for example, if ivBanner is found
      // but ivClose is not, the break leaves id at R.id.ivClose and only that view is reported.
      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTitleLimited;
      LinearLayout llTitleLimited = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleLimited == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rvProductLimited;
      RecyclerView rvProductLimited = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProductLimited == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDowntime;
      TextView tvDowntime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDowntime == null) {
        break missingId;
      }

      id = R.id.tvNormalOffersTitle;
      TextView tvNormalOffersTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalOffersTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLimited;
      TextView tvTitleLimited = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLimited == null) {
        break missingId;
      }

      id = R.id.tvYe;
      TextView tvYe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYe == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogRechargeBinding((ConstraintLayout) rootView, ivBanner, ivClose, llBottom,
          llTitleLimited, rvProduct, rvProductLimited, tvDes, tvDowntime, tvNormalOffersTitle,
          tvTitleLimited, tvYe);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the view tree and this binding disagree, for example a view
    // absent from the layout or a root passed in that is not this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
