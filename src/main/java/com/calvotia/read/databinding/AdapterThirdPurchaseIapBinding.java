/*
 * Connects the in-app purchase row layout used in third-party purchase to typed view fields.
 * inflate creates the view tree and passes its root to bind. bind uses the root itself as the
 * content container and then looks up six children by id. It returns a binding only when all six
 * are present; otherwise it throws with the name of the first missing one.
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

public final class AdapterThirdPurchaseIapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind reuses the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDarkMask;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private; only bind calls it, with the root passed both as rootView and as clContent.
   */
  private AdapterThirdPurchaseIapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconDarkMask, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvPromote, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.ivIconDarkMask = ivIconDarkMask;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvPromote = tvPromote;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThirdPurchaseIapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThirdPurchaseIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is left to the addView below, so the
    // inflater never attaches.
    View root = inflater.inflate(R.layout.adapter_third_purchase_iap, parent, false);
    // attachToParent true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThirdPurchaseIapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Casting the root means a root that is not a ConstraintLayout fails here with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Children are checked in field order. For example, with iv_select and tv_name both absent,
      // the error names iv_select.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_dark_mask;
      ImageView ivIconDarkMask = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDarkMask == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = ViewBindings.findChildViewById(rootView, id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new AdapterThirdPurchaseIapBinding((ConstraintLayout) rootView, clContent, ivIcon,
          ivIconDarkMask, ivSelect, tvName, tvPromote, tvSubTitle);
    }
    // The id of the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
