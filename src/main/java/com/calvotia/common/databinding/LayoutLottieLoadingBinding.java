/*
 * Binds the layout_lottie_loading layout, whose LinearLayout root is exposed both through getRoot
 * and as the field llLoading. The inflate methods create the view and pass it to bind. bind
 * rejects null and otherwise casts the root, performing no child lookups.
 */
package com.calvotia.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.common.R;

public final class LayoutLottieLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  private LayoutLottieLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLottieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottieLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters. Attachment happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lottie_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLottieLoadingBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check keeps both fields from ending up null. The
    // exception carries the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llLoading is the root itself, not a child, so both fields point to one LinearLayout and
    // changes through either affect the same view.
    LinearLayout llLoading = (LinearLayout) rootView;

    return new LayoutLottieLoadingBinding((LinearLayout) rootView, llLoading);
  }
}
