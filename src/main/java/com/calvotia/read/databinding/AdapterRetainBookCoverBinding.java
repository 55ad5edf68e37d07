/*
 * Binds the adapter_retain_book_cover layout, whose ConstraintLayout root holds a single required
 * CustomImageView with id iv_cover. The inflate methods inflate the layout and defer to bind,
 * which looks up that child and either builds the binding or throws, naming the missing id.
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

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomImageView;

public final class AdapterRetainBookCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView ivCover;

  private AdapterRetainBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRetainBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRetainBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; attachToParent set to
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.adapter_retain_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRetainBookCoverBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id holding iv_cover, the only id checked.
    missingId: {
      id = R.id.iv_cover;
      CustomImageView ivCover = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when iv_cover exists.
      return new AdapterRetainBookCoverBinding((ConstraintLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
