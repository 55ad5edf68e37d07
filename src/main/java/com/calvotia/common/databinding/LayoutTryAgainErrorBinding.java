/*
 * Binds the layout_try_again_error layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the sibling bindings, and keeps only that root. The inflate methods build
 * the view and route it through bind. bind rejects null and casts the view to ConstraintLayout.
 */
package com.calvotia.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.common.R;

public final class LayoutTryAgainErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutTryAgainErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTryAgainErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTryAgainErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. When attachToParent is true the view is
    // added below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_try_again_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTryAgainErrorBinding bind(@NonNull View rootView) {
    // Null would pass the ConstraintLayout cast, so it is caught here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout throws ClassCastException here, so the layout's root
    // type and this cast must match.
    return new LayoutTryAgainErrorBinding((ConstraintLayout) rootView);
  }
}
