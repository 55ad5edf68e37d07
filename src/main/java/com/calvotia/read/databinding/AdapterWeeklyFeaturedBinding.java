/*
 * Turns the adapter_weekly_featured layout into typed view references. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the line image, the RecyclerView
 * and the title text by id, then stores them with the ConstraintLayout root in final fields.
 * Callers can inflate a fresh tree or bind an existing root. If any child is missing or has an
 * unexpected type, bind throws rather than returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class AdapterWeeklyFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvWeeklyFeatured;

  @NonNull
  public final TextView tvTitle;

  private AdapterWeeklyFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLine, @NonNull RecyclerView rvWeeklyFeatured,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvWeeklyFeatured = rvWeeklyFeatured;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeeklyFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container generates LayoutParams, so the root's own layout attributes
    // are not applied; item views that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeeklyFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params; the add below is a
    // separate step, and attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_weekly_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeeklyFeaturedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id last tried names the missing view.
    int id;
    // Any null lookup breaks out to the throw below with id still set, while success returns from
    // inside. For example, if iv_line is found but rv_weekly_featured is not, the message ends
    // with a name like <package>:id/rv_weekly_featured.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rv_weekly_featured;
      RecyclerView rvWeeklyFeatured = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyFeatured == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new AdapterWeeklyFeaturedBinding((ConstraintLayout) rootView, ivLine,
          rvWeeklyFeatured, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
