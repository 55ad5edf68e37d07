/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds no child references:
 * inflate builds that view, bind casts an existing one, and getRoot returns it.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterBookDetailTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AdapterBookDetailTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookDetailTagBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout parameters; the view is
    // added afterwards only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookDetailTagBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, hence this explicit check; a root of any
    // other type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AdapterBookDetailTagBinding((TextView) rootView);
  }
}
