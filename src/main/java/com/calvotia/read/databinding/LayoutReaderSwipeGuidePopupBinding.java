/*
 * Binds layout_reader_swipe_guide_popup, whose whole content is a single TextView root. bind
 * therefore does no child lookups and only wraps the root after casting it.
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

/**
 * Binding for layout_reader_swipe_guide_popup.
 */
public final class LayoutReaderSwipeGuidePopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutReaderSwipeGuidePopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderSwipeGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderSwipeGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reader_swipe_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderSwipeGuidePopupBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. This check gives a null argument a named exception
    // instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new LayoutReaderSwipeGuidePopupBinding((TextView) rootView);
  }
}
