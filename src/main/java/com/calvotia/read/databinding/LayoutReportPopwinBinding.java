/*
 * Wraps the report pop-up layout and exposes only its LinearLayout root, because no child views
 * are bound. The inflate overloads create the view and pass it to bind. bind checks the root for
 * null and casts it to LinearLayout.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/** The view binding for the {@code layout_report_popwin.xml} asset. */
public final class LayoutReportPopwinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutReportPopwinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while the inflated root itself is kept as the result. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_report_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportPopwinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child fields, the cast is the only structural check: the layout's root must be a
    // LinearLayout, or ClassCastException is thrown.
    return new LayoutReportPopwinBinding((LinearLayout) rootView);
  }
}
