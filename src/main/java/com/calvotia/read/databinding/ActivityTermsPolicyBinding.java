/*
 * Binds the activity_terms_policy layout, a LinearLayout root with three required TextView
 * children, to typed fields. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up tv_gdprPolicy, tv_policy and tv_use in that order. The first one missing is
 * reported by resource name in a NullPointerException.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class ActivityTermsPolicyBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvGdprPolicy;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvPolicy;

  /**
   * A {@link android.widget.TextView} for this view.
   */
  @NonNull
  public final TextView tvUse;

  /**
   * Private; only bind calls it, after all three lookups have returned views.
   */
  private ActivityTermsPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGdprPolicy,
      @NonNull TextView tvPolicy, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.tvGdprPolicy = tvGdprPolicy;
    this.tvPolicy = tvPolicy;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens next only
    // when asked, with a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsPolicyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      // id is set before each search; for example, if tv_gdprPolicy is found but tv_policy is not,
      // the message names tv_policy and tv_use is never searched.
      id = R.id.tv_gdprPolicy;
      TextView tvGdprPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGdprPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws a ClassCastException here.
      return new ActivityTermsPolicyBinding((LinearLayout) rootView, tvGdprPolicy, tvPolicy, tvUse);
    }
    // The numeric ID becomes its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
