/*
 * Binds the adapter_genres_tab_skeleton_selected layout, exposing only its FrameLayout root
 * without looking up any children. Both inflate overloads create the tree and hand its root to
 * bind, which null-checks and casts it.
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

public final class AdapterGenresTabSkeletonSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdapterGenresTabSkeletonSelectedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGenresTabSkeletonSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGenresTabSkeletonSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done afterwards so that bind
    // receives the inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.adapter_genres_tab_skeleton_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGenresTabSkeletonSelectedBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check rejects a null root with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new AdapterGenresTabSkeletonSelectedBinding((FrameLayout) rootView);
  }
}
