/*
 * Binds the library ad slot layout, whose ConstraintLayout root holds a single FrameLayout
 * container. Both inflate overloads end in bind, which needs only that container and throws with
 * its id if it is absent.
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

public final class AdapterLibraryAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bind returns this FrameLayout as it was inflated; nothing here places views into it.
   */
  @NonNull
  public final FrameLayout flAdView;

  private AdapterLibraryAdBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterLibraryAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLibraryAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_library_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLibraryAdBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the throw below can name it; with only one required view, any
    // failure reports flAdView.
    int id;
    missingId: {
      id = R.id.flAdView;
      FrameLayout flAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new AdapterLibraryAdBinding((ConstraintLayout) rootView, flAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
