/*
 * Binds the adapter_discover_marketing_banner layout, a FrameLayout root with one required
 * ImageView child exposed as ivDiscoverMarketingBanner. Both inflate overloads create the tree and
 * defer to bind. bind finds the image by id under the root and either builds the binding or throws
 * a NullPointerException naming the missing id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterDiscoverMarketingBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDiscoverMarketingBanner;

  private AdapterDiscoverMarketingBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDiscoverMarketingBanner) {
    this.rootView = rootView;
    this.ivDiscoverMarketingBanner = ivDiscoverMarketingBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscoverMarketingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscoverMarketingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching happens separately so
    // that bind receives the inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.adapter_discover_marketing_banner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscoverMarketingBannerBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds R.id.iv_discover_marketing_banner, the only id looked up, so
    // that is the name reported below.
    missingId: {
      id = R.id.iv_discover_marketing_banner;
      ImageView ivDiscoverMarketingBanner =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverMarketingBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type raises ClassCastException
      // instead of the missing-view message.
      return new AdapterDiscoverMarketingBannerBinding((FrameLayout) rootView,
          ivDiscoverMarketingBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
