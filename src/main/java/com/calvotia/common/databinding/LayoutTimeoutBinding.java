/*
 * Binds the layout_timeout layout, holding only its LinearLayout root because no children are
 * looked up. The two inflate methods create the view and end in bind, which checks for null and
 * casts the view to LinearLayout.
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

public final class LayoutTimeoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTimeoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is inflated unattached so the parent only shapes the layout parameters. The view is
    // added manually when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeoutBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so this explicit check is what prevents a binding around a null
    // root. A root that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTimeoutBinding((LinearLayout) rootView);
  }
}
