/*
 * Gives typed access to the four views of the adapter_me_book_recommend layout: a CardView, an
 * ImageView, a RelativeLayout and a TextView beneath a ConstraintLayout root. inflate builds the
 * view tree and hands it to bind, which looks up every child by ID and fails at once if one is
 * absent.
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

public final class AdapterMeBookRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout reCover;

  @NonNull
  public final TextView tvDes;

  private AdapterMeBookRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull RelativeLayout reCover,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.reCover = reCover;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMeBookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_me_book_recommend, parent, false);
    // Only reached with attachToParent true, which needs a non-null parent; the single-argument
    // overload passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeBookRecommendBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first missing view rather than a
    // later one.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return; falling through
    // to the lines after the block is the missing-view path.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.re_cover;
      RelativeLayout reCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.re_cover);
      if (reCover == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      return new AdapterMeBookRecommendBinding((ConstraintLayout) rootView, cardView, ivCover,
          reCover, tvDes);
    }
    // getResourceName turns the ID into its full package:type/entry name. For example, if
    // card_view is found but iv_cover is not, id still holds iv_cover and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
