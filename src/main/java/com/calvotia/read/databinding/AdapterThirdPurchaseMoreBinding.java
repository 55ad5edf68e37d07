/*
 * Connects the "more" row layout used in third-party purchase to typed view fields. inflate builds
 * the view tree and passes its root to bind. bind takes the root as the content container and
 * looks up a Space and a TextView. It throws a NullPointerException naming the first of these two
 * that is missing.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterThirdPurchaseMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, assigned by bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Space spacePayMethodHeight;

  @NonNull
  public final TextView tvMore;

  private AdapterThirdPurchaseMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Space spacePayMethodHeight,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.spacePayMethodHeight = spacePayMethodHeight;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThirdPurchaseMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThirdPurchaseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if present, only provides layout params, and
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.adapter_third_purchase_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThirdPurchaseMoreBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any id
      // lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The Space is checked first, so if both children are missing the error names
      // space_pay_method_height.
      id = R.id.space_pay_method_height;
      Space spacePayMethodHeight = ViewBindings.findChildViewById(rootView, id);
      if (spacePayMethodHeight == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new AdapterThirdPurchaseMoreBinding((ConstraintLayout) rootView, clContent,
          spacePayMethodHeight, tvMore);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
