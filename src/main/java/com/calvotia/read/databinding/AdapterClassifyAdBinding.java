/*
 * Wraps the adapter_classify_ad layout, whose only required child is a FrameLayout with id
 * fl_ad_view. inflate produces the view tree, and bind checks for that child and returns a binding
 * holding it and the ConstraintLayout root.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterClassifyAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it.
   */
  @NonNull
  public final FrameLayout flAdView;

  private AdapterClassifyAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdView) {
    this.rootView = rootView;
    this.flAdView = flAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassifyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassifyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens on the next lines and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_classify_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassifyAdBinding bind(@NonNull View rootView) {
    // With one required child, id can only name fl_ad_view when the exception below is thrown.
    int id;
    missingId: {
      id = R.id.fl_ad_view;
      FrameLayout flAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      return new AdapterClassifyAdBinding((ConstraintLayout) rootView, flAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
