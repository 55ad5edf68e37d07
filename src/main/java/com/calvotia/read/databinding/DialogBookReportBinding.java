/*
 * Gives typed access to the dialog_book_report layout, whose LinearLayout root holds a
 * RecyclerView of reasons and a confirm text. inflate leads to bind, which finds rvReasons and
 * then tvSure and builds the binding only when both exist. This class only hands out the views; it
 * sets no adapter or data on them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class DialogBookReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvSure;

  private DialogBookReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReasons, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rvReasons = rvReasons;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root; the root joins the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_book_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookReportBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // If rvReasons is absent the block stops there, so the error names rvReasons even when tvSure
    // is missing too.
    missingId: {
      id = R.id.rvReasons;
      RecyclerView rvReasons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting to LinearLayout here means a layout whose root changes type fails with a
      // ClassCastException.
      return new DialogBookReportBinding((LinearLayout) rootView, rvReasons, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
