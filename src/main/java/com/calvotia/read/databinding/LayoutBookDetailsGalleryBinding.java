/*
 * Binds the book-details gallery layout: a CustomImageView background and a RecyclerView under a
 * ConstraintLayout root. inflate builds the layout and hands it to bind, which finds both children
 * by id, casts them, and throws naming the first one that is absent.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomImageView;

public final class LayoutBookDetailsGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView ivGalleryBg;

  @NonNull
  public final RecyclerView rvGallery;

  private LayoutBookDetailsGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView ivGalleryBg, @NonNull RecyclerView rvGallery) {
    this.rootView = rootView;
    this.ivGalleryBg = ivGalleryBg;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand afterwards rather than through the inflater, so an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_book_details_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailsGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_gallery_bg;
      // The iv_gallery_bg element must be the app's CustomImageView or a subclass; a plain
      // ImageView there fails this cast before the null check runs.
      CustomImageView ivGalleryBg = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryBg == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      return new LayoutBookDetailsGalleryBinding((ConstraintLayout) rootView, ivGalleryBg,
          rvGallery);
    }
    // Reached only after a break, with id holding the last id tried, for example R.id.rv_gallery
    // when the background exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
