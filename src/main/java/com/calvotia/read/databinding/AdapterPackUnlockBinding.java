/*
 * Gives typed access to the five views of the adapter_pack_unlock layout under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind resolves each view by ID in
 * declaration order and throws on the first one missing.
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

public final class AdapterPackUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID lookup rather than taken from the root, so it is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  private AdapterPackUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvName, @NonNull TextView tvOff,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_pack_unlock, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the one-argument inflate passes false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackUnlockBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_off);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_origin_price);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new AdapterPackUnlockBinding((ConstraintLayout) rootView, clContent, tvName, tvOff,
          tvOriginPrice, tvPrice);
    }
    // For example, if tv_off is missing after tv_name succeeded, id holds tv_off, and
    // tv_origin_price and tv_price are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
