/*
 * Binds the activity_read4 layout, whose root FrameLayout is itself the exposed reader container,
 * so frlReaderContainer and getRoot return the same view. No child lookups occur: bind only checks
 * for null and casts the root.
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

public final class ActivityRead4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frlReaderContainer;

  private ActivityRead4Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frlReaderContainer) {
    this.rootView = rootView;
    this.frlReaderContainer = frlReaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRead4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRead4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does it below when requested, with
    // parent's layout params already applied.
    View root = inflater.inflate(R.layout.activity_read4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRead4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout frlReaderContainer = (FrameLayout) rootView;

    return new ActivityRead4Binding((FrameLayout) rootView, frlReaderContainer);
  }
}
