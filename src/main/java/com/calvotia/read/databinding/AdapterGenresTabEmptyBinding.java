/*
 * Binds the adapter_genres_tab_empty layout, whose root is a single Space. The binding exposes
 * nothing beyond getRoot, so bind only checks and casts the root that inflate produced.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterGenresTabEmptyBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private AdapterGenresTabEmptyBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGenresTabEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGenresTabEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_genres_tab_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGenresTabEmptyBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a null root here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a Space.
    Space spaceTag = (Space) rootView;

    return new AdapterGenresTabEmptyBinding(spaceTag);
  }
}
