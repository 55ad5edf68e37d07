/*
 * Gives typed access to the views of the layout_dm_downtime layout. The inflate overloads build
 * the view tree and pass its root to bind. bind finds four TextViews below that root by id and
 * casts the root to LinearLayout, and callers may also call it directly on a tree they inflated
 * themselves. Fields are set once by the private constructor, and bind throws a
 * NullPointerException naming the first id it cannot find instead of returning a partial binding.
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

public final class LayoutDmDowntimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvSeconds;

  private LayoutDmDowntimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvHour, @NonNull TextView tvMine, @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMine = tvMine;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDmDowntimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDmDowntimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build layout params; the
    // add below runs just when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_dm_downtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDmDowntimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, R.id.tv_mine);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, R.id.tv_seconds);
      if (tvSeconds == null) {
        break missingId;
      }

      return new LayoutDmDowntimeBinding((LinearLayout) rootView, tvDay, tvHour, tvMine, tvSeconds);
    }
    // For example, if tv_day and tv_hour exist but tv_mine does not, id still holds R.id.tv_mine
    // at the break, and the message ends with its resource name in the form package:id/tv_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
