/*
 * Binds the adapter_check_in_7_day layout to typed fields for its content container, two images
 * and two text views. inflate builds the view tree from the layout resource and forwards its root
 * to bind. bind looks each child up by id in a fixed order and either returns a complete binding
 * or throws on the first absent view. Callers read the public final fields and getRoot after that
 * single bind call.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterCheckIn7DayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivCheckIn;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDay;

  private AdapterCheckIn7DayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBonus, @NonNull ImageView ivCheckIn,
      @NonNull TextView tvBonus, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBonus = ivBonus;
    this.ivCheckIn = ivCheckIn;
    this.tvBonus = tvBonus;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCheckIn7DayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCheckIn7DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_check_in_7_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCheckIn7DayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Each cast expects the found view to be of the declared widget type. A view of another type
      // with this id causes a ClassCastException rather than the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView ivBonus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_check_in;
      ImageView ivCheckIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new AdapterCheckIn7DayBinding((ConstraintLayout) rootView, clContent, ivBonus, ivCheckIn,
          tvBonus, tvDay);
    }
    // If, say, iv_check_in is absent, the two earlier lookups succeeded and id holds
    // R.id.iv_check_in, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
