/*
 * Wraps the ImageView that forms the whole adapter_main_bubble_banner layout in a typed holder.
 * The inflate overloads create the view and pass it to bind, and bind can also wrap a view that
 * was inflated elsewhere.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterMainBubbleBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivMainFloatingBanner;

  private AdapterMainBubbleBannerBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivMainFloatingBanner) {
    this.rootView = rootView;
    this.ivMainFloatingBanner = ivMainFloatingBanner;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainBubbleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainBubbleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, but a non-null parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.adapter_main_bubble_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainBubbleBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the banner itself, so both fields hold one object, and a root that is not an
    // ImageView throws ClassCastException here.
    ImageView ivMainFloatingBanner = (ImageView) rootView;

    return new AdapterMainBubbleBannerBinding((ImageView) rootView, ivMainFloatingBanner);
  }
}
