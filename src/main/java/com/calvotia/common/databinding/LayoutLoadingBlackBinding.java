/*
 * Binds the layout_loading_black layout, keeping only its LinearLayout root, since no child view
 * is bound by id. inflate creates the view, optionally adds it to a parent, and delegates to bind.
 * bind rejects a null view and casts the rest to LinearLayout.
 */
package com.calvotia.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.common.R;

public final class LayoutLoadingBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLoadingBlackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent supplies only layout parameters. It is
    // added explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBlackBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding with nothing in it.
    // The message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLoadingBlackBinding((LinearLayout) rootView);
  }
}
