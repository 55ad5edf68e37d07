/*
 * Wraps fragment_third_purchase_result, exposing only its root FrameLayout. There are no child
 * references, so bind never searches the tree.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/**
 * Binding for fragment_third_purchase_result.
 */
public final class FragmentThirdPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentThirdPurchaseResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_third_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPurchaseResultBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is the only thing that keeps a null root
    // out of the binding; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    return new FragmentThirdPurchaseResultBinding((FrameLayout) rootView);
  }
}
