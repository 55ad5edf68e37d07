/*
 * Binds the adapter_genres_tab_empty_bottom layout, whose root is a single Space. The binding has
 * no fields besides the root, so bind only null-checks and casts the view that inflate created.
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

public final class AdapterGenresTabEmptyBottomBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private AdapterGenresTabEmptyBottomBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGenresTabEmptyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGenresTabEmptyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done afterwards so that bind
    // receives the Space itself.
    View root = inflater.inflate(R.layout.adapter_genres_tab_empty_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGenresTabEmptyBottomBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a null root with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a Space.
    Space spaceTag = (Space) rootView;

    return new AdapterGenresTabEmptyBottomBinding(spaceTag);
  }
}
