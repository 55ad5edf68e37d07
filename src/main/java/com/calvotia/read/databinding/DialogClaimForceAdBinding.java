/*
 * Gives typed access to the dialog_claim_force_ad layout: a coin image, a claim text, a coin count
 * text and a waiver text, with no close icon among the bound views. inflate leads to bind, which
 * looks up the four children in order. It returns a binding only when all four are found, and
 * otherwise throws with the first missing id.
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

public final class DialogClaimForceAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvWaiver;

  private DialogClaimForceAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvClaim, @NonNull TextView tvCoins, @NonNull TextView tvWaiver) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvClaim = tvClaim;
    this.tvCoins = tvCoins;
    this.tvWaiver = tvWaiver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimForceAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, for use as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimForceAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. The root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_claim_force_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimForceAdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The first null lookup leaves the block. For example, with tvClaim and tvWaiver both absent,
    // id still holds R.id.tvClaim when the error is built.
    missingId: {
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

      id = R.id.tvWaiver;
      TextView tvWaiver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaiver == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogClaimForceAdBinding((ConstraintLayout) rootView, ivCoin, tvClaim, tvCoins,
          tvWaiver);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.calvotia.read:id/tvWaiver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
