/*
 * Binds the adapter_genres_tab layout, whose root is a single TextView exposed as tvGenresContent,
 * so that field and getRoot are the same object. Both inflate overloads create the view and defer
 * to bind, which does no child lookup.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterGenresTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGenresContent;

  private AdapterGenresTabBinding(@NonNull TextView rootView,
      @NonNull TextView tvGenresContent) {
    this.rootView = rootView;
    this.tvGenresContent = tvGenresContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGenresTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGenresTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_genres_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGenresTabBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a null root with the message rootView before
    // it reaches the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView tvGenresContent = (TextView) rootView;

    return new AdapterGenresTabBinding((TextView) rootView, tvGenresContent);
  }
}
