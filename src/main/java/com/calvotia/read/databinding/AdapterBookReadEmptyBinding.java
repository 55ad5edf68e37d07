/*
 * Binds an empty-state row rooted at a LinearLayout that carries an image and two text labels.
 * inflate builds the tree and passes it to bind, which requires all three children and throws,
 * naming the first one absent.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterBookReadEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGo;

  private AdapterBookReadEmptyBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvGo = tvGo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookReadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookReadEmptyBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is created unattached, so a given parent only shapes its layout parameters; it is
    // added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131558454, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookReadEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivEmpty, tvEmpty, tvGo; when two are missing, only the earlier one
    // is named in the exception.
    missingId: {
      id = 2131362438;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = 2131363589;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131363383;
      TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout only here means a different root type fails with
      // ClassCastException after the children are checked.
      return new AdapterBookReadEmptyBinding((LinearLayout) rootView, ivEmpty, tvEmpty, tvGo);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
