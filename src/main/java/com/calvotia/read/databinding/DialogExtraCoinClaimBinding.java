/*
 * Gives typed access to the dialog_extra_coin_claim layout: an inner content ConstraintLayout,
 * close and coin images, and claim, coin count and extra-coin texts. Both inflate overloads end in
 * bind, which finds the six children in order and builds the binding only when all exist,
 * otherwise throwing with the first missing id. Once built, the fields are final and point at
 * views in that one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class DialogExtraCoinClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so this is a different object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvMoreCoin;

  private DialogExtraCoinClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull TextView tvClaim, @NonNull TextView tvCoins, @NonNull TextView tvMoreCoin) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.tvClaim = tvClaim;
    this.tvCoins = tvCoins;
    this.tvMoreCoin = tvMoreCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtraCoinClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtraCoinClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching is done explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_extra_coin_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtraCoinClaimBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // clContent is looked up first, so if it is missing the error names clContent even when later
    // ids are missing too.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvMoreCoin;
      TextView tvMoreCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoin == null) {
        break missingId;
      }

      // The top element must be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException.
      return new DialogExtraCoinClaimBinding((ConstraintLayout) rootView, clContent, ivClose, ivCoin,
          tvClaim, tvCoins, tvMoreCoin);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.calvotia.read:id/tvMoreCoin.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so inflate callers receive it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
