/*
 * Binds a row rooted at a LinearLayout with an image and a text label. bind requires both
 * children, checking ivSelect first, and throws with the resource name of the first missing one;
 * inflate builds the tree and delegates to bind.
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

public final class AdapterBookReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvReasons;

  private AdapterBookReasonsBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect,
      @NonNull TextView tvReasons) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvReasons = tvReasons;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookReasonsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps any parent's layout parameters; attaching happens only in the
    // next step, and there a null parent throws.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookReasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362479;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = 2131363456;
      TextView tvReasons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasons == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a wrong root type surfaces as
      // ClassCastException only when the children exist.
      return new AdapterBookReasonsBinding((LinearLayout) rootView, ivSelect, tvReasons);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
