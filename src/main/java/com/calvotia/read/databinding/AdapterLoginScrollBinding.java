/*
 * Binds a layout whose root is itself an ImageView, so there are no children to find. Bind only
 * checks for null, then uses the root both as the view getRoot returns and as ivScrollImage.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterLoginScrollBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivScrollImage;

  private AdapterLoginScrollBinding(@NonNull ImageView rootView, @NonNull ImageView ivScrollImage) {
    this.rootView = rootView;
    this.ivScrollImage = ivScrollImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoginScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoginScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_login_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoginScrollBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" rather than the missing-id message, since no id lookup
    // happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView; a root that is not an ImageView makes this cast throw.
    ImageView ivScrollImage = (ImageView) rootView;

    return new AdapterLoginScrollBinding((ImageView) rootView, ivScrollImage);
  }
}
