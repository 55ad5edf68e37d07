/*
 * Binds the children of a LinearLayout root: three ConstraintLayout containers, four images, a
 * MissionProgressTasksView and five text views. inflate creates the tree and hands it to bind,
 * which searches every required id in a fixed order. bind constructs the binding only when all are
 * present. The first missing id stops the search and is reported by resource name in a
 * NullPointerException, and the root cast at the end additionally requires a LinearLayout root.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.MissionProgressTasksView;

public final class DialogH5ClaimSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Unlike the ConstraintLayout root of DialogH5ClaimFailedBinding, this
   * one is a LinearLayout, so code handling both bindings cannot assume one root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind from the id ClBonus, whose leading capital differs from this field's name.
   */
  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivBonusDecorate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorate;

  /**
   * Found by id like the other children; bind requires it to be present, so a layout without this
   * view fails with the missing-id error.
   */
  @NonNull
  public final MissionProgressTasksView mptvProgressTasks;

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
   * Only bind invokes this, after all thirteen lookups succeed, so no argument is null.
   */
  private DialogH5ClaimSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBonus, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clProgress, @NonNull ImageView ivBonus,
      @NonNull ImageView ivBonusDecorate, @NonNull ImageView ivClose, @NonNull ImageView ivDecorate,
      @NonNull MissionProgressTasksView mptvProgressTasks, @NonNull TextView tvBonus,
      @NonNull TextView tvClaim, @NonNull TextView tvDesc, @NonNull TextView tvTaskName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBonus = clBonus;
    this.clContent = clContent;
    this.clProgress = clProgress;
    this.ivBonus = ivBonus;
    this.ivBonusDecorate = ivBonusDecorate;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.mptvProgressTasks = mptvProgressTasks;
    this.tvBonus = tvBonus;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvTaskName = tvTaskName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards with addView rather than by the inflater; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_h5_claim_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5ClaimSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it names the missing view. For
    // example, with clProgress absent, the block exits on the third lookup and the remaining ten
    // ids are never searched.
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

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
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

      id = R.id.mptvProgressTasks;
      MissionProgressTasksView mptvProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (mptvProgressTasks == null) {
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

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout; no
      // lookup guards against that.
      return new DialogH5ClaimSuccessBinding((LinearLayout) rootView, clBonus, clContent, clProgress,
          ivBonus, ivBonusDecorate, ivClose, ivDecorate, mptvProgressTasks, tvBonus, tvClaim,
          tvDesc, tvTaskName, tvTitle);
    }
    // Only the failure path reaches here, turning the stored id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
