/*
 * Binds a card layout whose root CardView holds a cover image and a free label. inflate builds the
 * view tree and hands it to bind, which looks up each required child by ID and either returns a
 * binding holding them or throws, naming the first missing ID.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calvotia.read.ui.widget.CustomImageView;

public final class AdapterBookGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomImageView ivCover;

  @NonNull
  public final TextView tvFree;

  private AdapterBookGalleryBinding(
      @NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull CustomImageView ivCover,
      @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvFree = tvFree;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookGalleryBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the parent only provides layout parameters; the addView below runs
    // only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type fails here with
    // ClassCastException rather than with the missing-ID message.
    CardView cardView = (CardView) rootView;
    missingId: {
      id = 2131362430;
      CustomImageView ivCover = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131363378;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The same root object fills both rootView and cardView, so getRoot() and cardView are one
      // view.
      return new AdapterBookGalleryBinding(cardView, cardView, ivCover, tvFree);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
