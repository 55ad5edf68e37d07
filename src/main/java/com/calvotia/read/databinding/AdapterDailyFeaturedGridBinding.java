/*
 * Binds the adapter_daily_featured_grid layout, whose root view is itself the RecyclerView exposed
 * as rvWeeklyFeatured. bind therefore needs no child lookup, and getRoot and the field return the
 * same object. Both inflate overloads create the view and defer to bind.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class AdapterDailyFeaturedGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvWeeklyFeatured;

  private AdapterDailyFeaturedGridBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvWeeklyFeatured) {
    this.rootView = rootView;
    this.rvWeeklyFeatured = rvWeeklyFeatured;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyFeaturedGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyFeaturedGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens afterwards so that bind
    // receives the inflated RecyclerView.
    View root = inflater.inflate(R.layout.adapter_daily_featured_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyFeaturedGridBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds silently, which would otherwise let a
    // null root reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView rvWeeklyFeatured = (RecyclerView) rootView;

    return new AdapterDailyFeaturedGridBinding((RecyclerView) rootView, rvWeeklyFeatured);
  }
}
