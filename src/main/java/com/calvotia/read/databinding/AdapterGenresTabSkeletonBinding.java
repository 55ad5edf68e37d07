/*
 * Binds the adapter_genres_tab_skeleton layout, exposing only its FrameLayout root; no child views
 * are looked up. Both inflate overloads build the tree and pass its root to bind, which
 * null-checks and casts it.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterGenresTabSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdapterGenresTabSkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGenresTabSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGenresTabSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below so that bind gets the
    // inflated FrameLayout.
    View root = inflater.inflate(R.layout.adapter_genres_tab_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGenresTabSkeletonBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new AdapterGenresTabSkeletonBinding((FrameLayout) rootView);
  }
}
