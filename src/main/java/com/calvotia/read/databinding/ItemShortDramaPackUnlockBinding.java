/*
 * Binds one pack option cell from item_short_drama_pack_unlock. inflate builds the tree, and bind
 * takes the ConstraintLayout root as clContent and looks up four TextViews: tvName, tvOff,
 * tvOriginPrice and tvPrice. A missing view stops bind with its resource name.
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

/**
 * Binding for item_short_drama_pack_unlock.
 */
public final class ItemShortDramaPackUnlockBinding implements ViewBinding {
  /**
   * This is the same view as clContent, since both come from the root handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemShortDramaPackUnlockBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShortDramaPackUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortDramaPackUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below, so a true flag needs a non-null parent or
    // the call fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_short_drama_pack_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortDramaPackUnlockBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves the block with id still set to that view's id. For
    // example, a missing tv_origin_price skips the tv_price lookup and reports tv_origin_price.
    missingId: {
      // The container is the root itself, so it is cast directly rather than looked up among the
      // children.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemShortDramaPackUnlockBinding((ConstraintLayout) rootView, clContent, tvName,
          tvOff, tvOriginPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
