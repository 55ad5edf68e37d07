/*
 * Binds layout_short_drama_unavailable, whose root is a single TextView. ItemShortDramaFeedBinding
 * reuses bind for its included unavailable view, while inflate serves standalone use.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/**
 * Binding for layout_short_drama_unavailable.
 */
public final class LayoutShortDramaUnavailableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutShortDramaUnavailableBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_short_drama_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaUnavailableBinding bind(@NonNull View rootView) {
    // The null check is needed because the annotation is not enforced. Without it, a null root
    // would become a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups here, so the only failure left is a ClassCastException for a root
    // of another type.
    return new LayoutShortDramaUnavailableBinding((TextView) rootView);
  }
}
