/*
 * Binds the check-in dialog date layout, exposing a content container, two images and two text
 * views under a ConstraintLayout root. inflate creates the layout and delegates to bind, which may
 * also be called on an existing view. bind resolves the ids in the order cl_content, iv_decorate,
 * iv_status, tv_bonus, tv_date. It throws on the first absent one and builds the binding only when
 * all five are found.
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

public final class LayoutCheckInDialogDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this is a separate child found under cl_content, so padding or visibility set
   * here affects only that container.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDate;

  private LayoutCheckInDialogDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivDecorate,
      @NonNull ImageView ivStatus, @NonNull TextView tvBonus, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDecorate = ivDecorate;
    this.ivStatus = ivStatus;
    this.tvBonus = tvBonus;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckInDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckInDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_check_in_dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckInDialogDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_status and tv_date are both absent, the break at iv_status leaves id at
    // R.id.iv_status, and tv_date is never checked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_decorate;
      ImageView ivDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Argument order must match the constructor; tvBonus and tvDate are both TextView, so
      // swapping them would still compile.
      return new LayoutCheckInDialogDateBinding((ConstraintLayout) rootView, clContent, ivDecorate,
          ivStatus, tvBonus, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
