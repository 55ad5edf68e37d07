/*
 * Binds the adapter_progress layout, a LinearLayout root holding a TaskProgressView, two text
 * views and a divider, to typed fields. inflate creates the tree and calls bind. bind looks up
 * each child by ID in order and throws a NullPointerException naming the first absent one.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.TaskProgressView;

public final class AdapterProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaskProgressView tpvProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Kept as a plain View, so any view type with this ID in the layout satisfies it.
   */
  @NonNull
  public final View viewDivider;

  private AdapterProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TaskProgressView tpvProgress, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tpvProgress = tpvProgress;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.adapter_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProgressBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.tpv_progress;
      TaskProgressView tpvProgress = (TaskProgressView) ViewBindings.findChildViewById(rootView, R.id.tpv_progress);
      if (tpvProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast here, unlike the other lookups, to match the plain View field.
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new AdapterProgressBinding((LinearLayout) rootView, tpvProgress, tvName, tvStatus,
          viewDivider);
    }
    // For example, with tpv_progress and tv_name present but tv_status absent, id is tv_status and
    // view_divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
