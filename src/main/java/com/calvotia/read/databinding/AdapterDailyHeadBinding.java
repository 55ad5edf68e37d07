/*
 * Binds the adapter_daily_head layout, a LinearLayout root holding two required TextViews looked
 * up by the ids tv_claimable_value and tv_claimed_value. Both inflate overloads build the tree and
 * pass its root to bind. bind searches for the two children in that order and throws on the first
 * one missing, so a binding is returned only when both exist.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterDailyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClaimableValue;

  @NonNull
  public final TextView tvClaimedValue;

  private AdapterDailyHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClaimableValue, @NonNull TextView tvClaimedValue) {
    this.rootView = rootView;
    this.tvClaimableValue = tvClaimableValue;
    this.tvClaimedValue = tvClaimedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so the parent only supplies layout parameters and bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_daily_head, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyHeadBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the view that was not found.
    int id;
    // If both children are missing, only tv_claimable_value is reported, because its lookup runs
    // first and breaks out of the block.
    missingId: {
      id = R.id.tv_claimable_value;
      TextView tvClaimableValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaimableValue == null) {
        break missingId;
      }

      id = R.id.tv_claimed_value;
      TextView tvClaimedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaimedValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails with ClassCastException
      // here.
      return new AdapterDailyHeadBinding((LinearLayout) rootView, tvClaimableValue, tvClaimedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
