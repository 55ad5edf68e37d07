/*
 * Binds the adapter_coin_pack_benefit layout, pairing one image with one text view under a
 * ConstraintLayout root. The inflate overloads produce the view tree and delegate to bind. bind
 * resolves iv_coin_pack_benefit, then tv_coin_pack_benefit, and returns a binding only if both are
 * present. Otherwise it throws a NullPointerException naming the first id that could not be found.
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

public final class AdapterCoinPackBenefitBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the inflated tree, the view that gets attached to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinPackBenefit;

  @NonNull
  public final TextView tvCoinPackBenefit;

  private AdapterCoinPackBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoinPackBenefit, @NonNull TextView tvCoinPackBenefit) {
    this.rootView = rootView;
    this.ivCoinPackBenefit = ivCoinPackBenefit;
    this.tvCoinPackBenefit = tvCoinPackBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoinPackBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached by this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoinPackBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_coin_pack_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoinPackBenefitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_coin_pack_benefit;
      // findChildViewById searches the children of rootView rather than rootView itself, so the
      // root's own id does not satisfy this lookup.
      ImageView ivCoinPackBenefit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinPackBenefit == null) {
        break missingId;
      }

      id = R.id.tv_coin_pack_benefit;
      TextView tvCoinPackBenefit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPackBenefit == null) {
        break missingId;
      }

      return new AdapterCoinPackBenefitBinding((ConstraintLayout) rootView, ivCoinPackBenefit,
          tvCoinPackBenefit);
    }
    // getResourceName gives the package-qualified name, so when the text view is missing the
    // message ends with com.calvotia.read:id/tv_coin_pack_benefit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
