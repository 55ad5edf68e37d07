/*
 * Binds the activity_subscription layout, whose only bound view is its FrameLayout root. bind does
 * no child lookup: it null-checks the view, casts it, and stores the same object as both the root
 * and frlSubscription.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvotia.read.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frlSubscription;

  private ActivitySubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frlSubscription) {
    this.rootView = rootView;
    this.frlSubscription = frlSubscription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the FrameLayout root; a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frlSubscription is the root itself, so getRoot() and this field return the same view; a root
    // that is not a FrameLayout throws ClassCastException here.
    FrameLayout frlSubscription = (FrameLayout) rootView;

    return new ActivitySubscriptionBinding((FrameLayout) rootView, frlSubscription);
  }
}
