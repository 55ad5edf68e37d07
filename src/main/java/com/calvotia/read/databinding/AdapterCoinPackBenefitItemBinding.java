/*
 * Binds the adapter_coin_pack_benefit_item layout, whose root is a ConstraintLayout holding four
 * benefit text views. inflate builds the tree, and bind resolves tv_benefit_1 through tv_benefit_4
 * in order, throwing on the first that is absent. Unlike the other fields, clContent is not looked
 * up by id. It is the root view itself, so clContent and getRoot refer to the same object.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterCoinPackBenefitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, so changes made through either name affect one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvBenefit4;

  private AdapterCoinPackBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvBenefit1,
      @NonNull TextView tvBenefit2, @NonNull TextView tvBenefit3, @NonNull TextView tvBenefit4) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvBenefit4 = tvBenefit4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoinPackBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoinPackBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done separately, only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_coin_pack_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoinPackBenefitItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException before any missing-id check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tv_benefit_1;
      // Lookups run from 1 to 4. If tv_benefit_1 and tv_benefit_2 exist but tv_benefit_3 does not,
      // id is left at R.id.tv_benefit_3 and tv_benefit_4 is never checked.
      TextView tvBenefit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit1 == null) {
        break missingId;
      }

      id = R.id.tv_benefit_2;
      TextView tvBenefit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit2 == null) {
        break missingId;
      }

      id = R.id.tv_benefit_3;
      TextView tvBenefit3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit3 == null) {
        break missingId;
      }

      id = R.id.tv_benefit_4;
      TextView tvBenefit4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit4 == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, yielding the same object already stored as
      // clContent.
      return new AdapterCoinPackBenefitItemBinding((ConstraintLayout) rootView, clContent, tvBenefit1,
          tvBenefit2, tvBenefit3, tvBenefit4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
