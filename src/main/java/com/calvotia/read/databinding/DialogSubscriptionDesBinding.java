/*
 * Binds the three required children of the dialog_subscription_des layout, a ConstraintLayout, an
 * ImageView and a WebView, to final fields under a LinearLayout root. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks each child up in order and either
 * constructs the binding or throws, naming the first missing id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class DialogSubscriptionDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webview;

  private DialogSubscriptionDesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDes, @NonNull ImageView ivClose, @NonNull WebView webview) {
    this.rootView = rootView;
    this.clDes = clDes;
    this.ivClose = ivClose;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so bind always gets the inflated root;
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_subscription_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionDesBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor call and leaves id set to the child that was
    // not found, for example R.id.webview if only the WebView is absent.
    missingId: {
      id = R.id.clDes;
      ConstraintLayout clDes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogSubscriptionDesBinding((LinearLayout) rootView, clDes, ivClose, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
