/*
 * Holds typed references to the children of a ConstraintLayout root: two inner ConstraintLayout
 * containers, four images and five text views. Either inflate overload creates the tree and
 * forwards it to bind. bind searches each required id in a fixed order and builds the binding only
 * if all are found. A missing id ends the search at once and produces a NullPointerException
 * carrying that id's resource name, so later ids are not checked.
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

public final class DialogH5ClaimFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind from the id ClBonus, spelled with a leading capital unlike this field.
   */
  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivBonusDecorate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every child has been found, so all stored references are non-null.
   */
  private DialogH5ClaimFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBonus, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBonus, @NonNull ImageView ivBonusDecorate, @NonNull ImageView ivClose,
      @NonNull ImageView ivDecorate, @NonNull TextView tvBonus, @NonNull TextView tvClaim,
      @NonNull TextView tvDesc, @NonNull TextView tvTaskName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBonus = clBonus;
    this.clContent = clContent;
    this.ivBonus = ivBonus;
    this.ivBonusDecorate = ivBonusDecorate;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.tvBonus = tvBonus;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvTaskName = tvTaskName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5ClaimFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5ClaimFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_h5_claim_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5ClaimFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, so a break leaves id naming the view that was not found. For
    // example, if ivDecorate is absent, id holds its value and tvBonus through tvTitle are
    // skipped.
    missingId: {
      id = R.id.ClBonus;
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.ivBonusDecorate;
      ImageView ivBonusDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusDecorate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDecorate;
      ImageView ivDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogH5ClaimFailedBinding((ConstraintLayout) rootView, clBonus, clContent, ivBonus,
          ivBonusDecorate, ivClose, ivDecorate, tvBonus, tvClaim, tvDesc, tvTaskName, tvTitle);
    }
    // getResourceName converts the failed id to its full resource name for the message, and it is
    // evaluated only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
