/*
 * Holds typed references to the views of the fragment_third_iap_bottom_sheet layout. bind takes
 * the inflated root as clContent, looks up four required children by id in order, and builds the
 * binding. The first missing child ends the pass with a NullPointerException naming its id.
 * getRoot and clContent return the same view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class FragmentThirdIapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rcvPayType;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  private FragmentThirdIapBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rcvPayType,
      @NonNull TextView tvPay, @NonNull TextView tvReward, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rcvPayType = rcvPayType;
    this.tvPay = tvPay;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdIapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdIapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false keeps attaching manual: a given parent only supplies layout
    // params, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_third_iap_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdIapBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first, before any id is assigned, so a root that is not a ConstraintLayout
      // throws ClassCastException at once. The root also serves as clContent.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rcv_payType;
      RecyclerView rcvPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clContent is passed twice, as the private root and as the public clContent field.
      return new FragmentThirdIapBottomSheetBinding(clContent, clContent,
          rcvPayType, tvPay, tvReward, tvTitle);
    }
    // id holds the failed lookup. For example, with tv_reward absent, rcv_payType and tv_pay pass
    // and id is R.id.tv_reward at the break; the message then names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
