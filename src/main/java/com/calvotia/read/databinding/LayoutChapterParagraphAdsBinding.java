/*
 * Binds a native ad layout whose root is a Google Mobile Ads NativeAdView holding one MediaView.
 * inflate builds the layout and passes it to bind, which requires the ad_media child and returns a
 * binding whose getRoot gives the NativeAdView.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.read.R;

public final class LayoutChapterParagraphAdsBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MediaView adMedia;

  private LayoutChapterParagraphAdsBinding(@NonNull NativeAdView rootView,
      @NonNull MediaView adMedia) {
    this.rootView = rootView;
    this.adMedia = adMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterParagraphAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterParagraphAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_chapter_paragraph_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterParagraphAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NativeAdView; any other root type
      // throws ClassCastException here.
      return new LayoutChapterParagraphAdsBinding((NativeAdView) rootView, adMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
