/*
 * Binds the adapter_weekly_featured_item layout. inflate builds the tree and passes the root to
 * bind. bind fetches seven children in a fixed order: the card, the cover image, the title and
 * four other labels. It keeps them with the ConstraintLayout root in final non-null fields. Each
 * lookup is cast to the type declared for its field, so the layout must supply exactly those view
 * types under those ids. The first absent id stops binding with an exception.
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

public final class AdapterWeeklyFeaturedItemBinding implements ViewBinding {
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

  /**
   * Despite the tv prefix this field is typed and cast as an ImageView, so the view with id tv_dm
   * must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTitle;

  private AdapterWeeklyFeaturedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull TextView tvAds,
      @NonNull TextView tvDiscount, @NonNull ImageView tvDm, @NonNull TextView tvFree,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeeklyFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are dropped for lack of LayoutParams,
    // which matters when this view becomes a list item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeeklyFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attaching happens below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_weekly_featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeeklyFeaturedItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id last tried names the missing view.
    int id;
    // Lookups run in declaration order, so when several views are absent the exception names the
    // earliest. For example, with tv_ads and tv_title both missing it reports tv_ads.
    missingId: {
      id = R.id.cardView;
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root cast throws
      // ClassCastException if bind was given something other than a ConstraintLayout.
      return new AdapterWeeklyFeaturedItemBinding((ConstraintLayout) rootView, cardView, ivCover,
          tvAds, tvDiscount, tvDm, tvFree, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
