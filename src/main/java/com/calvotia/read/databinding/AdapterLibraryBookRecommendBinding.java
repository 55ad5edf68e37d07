/*
 * Binds the recommended book item, the largest of these layouts. It holds a card and a cover area,
 * cover and update-label images, labels for ads, description, discount, free and a recommend tag,
 * and an image field tvDm. Bind checks ten ids in a fixed order, storing each id before its lookup
 * so a failure can name it. It builds the binding only after all ten succeed. Both inflate
 * overloads reach the same bind, so the check is the same whether or not the view was attached.
 * The root must be a ConstraintLayout.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterLibraryBookRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivUpdateLabel;

  /**
   * Looked up by id like the other children, not taken from the root, so bind fails if the layout
   * drops this id.
   */
  @NonNull
  public final RelativeLayout reCover;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvRecommendLabel;

  /**
   * Takes the root plus ten resolved views in the same order bind looks them up.
   */
  private AdapterLibraryBookRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull ImageView ivUpdateLabel,
      @NonNull RelativeLayout reCover, @NonNull TextView tvAds, @NonNull TextView tvDes,
      @NonNull TextView tvDiscount, @NonNull ImageView tvDm, @NonNull TextView tvFree,
      @NonNull TextView tvRecommendLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.ivUpdateLabel = ivUpdateLabel;
    this.reCover = reCover;
    this.tvAds = tvAds;
    this.tvDes = tvDes;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvFree = tvFree;
    this.tvRecommendLabel = tvRecommendLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLibraryBookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLibraryBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the returned view is the inflated root; with true,
    // LayoutInflater would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.adapter_library_book_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLibraryBookRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivUpdateLabel;
      ImageView ivUpdateLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLabel == null) {
        break missingId;
      }

      id = R.id.reCover;
      // Cast to RelativeLayout; a different view type under this id throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout reCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reCover == null) {
        break missingId;
      }

      id = R.id.tvAds;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDm;
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // This is the last check; reaching it means nine views were already found.
      id = R.id.tvRecommendLabel;
      TextView tvRecommendLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendLabel == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields.
      return new AdapterLibraryBookRecommendBinding((ConstraintLayout) rootView, cardView, ivCover,
          ivUpdateLabel, reCover, tvAds, tvDes, tvDiscount, tvDm, tvFree, tvRecommendLabel);
    }
    // Example: with ivUpdateLabel absent, the block exits after two successful lookups and the
    // message names ivUpdateLabel, whatever else is missing later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
