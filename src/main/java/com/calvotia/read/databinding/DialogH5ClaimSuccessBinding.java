package com.calvotia.read.databinding;

import binding.FragmentBinding;
import binding.ViewFinder;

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

/**
 * Binding for dialog_h5_claim_success. It has the same children as the claim-failed dialog plus
 * clProgress and mptvProgressTasks, but its root is a LinearLayout instead of a ConstraintLayout.
 */
public final class DialogH5ClaimSuccessBinding implements FragmentBinding {
  @NonNull
  private final LinearLayout rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_h5_claim_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5ClaimSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. The first null result ends the block, so the error
    // reports that view and later ones are never checked.
    int id;
    missingId: {
      // The resource ID is ClBonus with a capital C, unlike the field name clBonus. The layout
      // must use exactly this ID, and a missing view is reported under that name.
      id = R.id.ClBonus;
      ConstraintLayout clBonus = ViewFinder.findChildViewById(id, rootView);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewFinder.findChildViewById(id, rootView);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      ImageView ivBonus = ViewFinder.findChildViewById(id, rootView);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.ivBonusDecorate;
      ImageView ivBonusDecorate = ViewFinder.findChildViewById(id, rootView);
      if (ivBonusDecorate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDecorate;
      ImageView ivDecorate = ViewFinder.findChildViewById(id, rootView);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.mptvProgressTasks;
      MissionProgressTasksView mptvProgressTasks = ViewFinder.findChildViewById(id, rootView);
      if (mptvProgressTasks == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewFinder.findChildViewById(id, rootView);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewFinder.findChildViewById(id, rootView);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewFinder.findChildViewById(id, rootView);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, so its root type
      // differs from the claim-failed dialog's.
      return new DialogH5ClaimSuccessBinding((LinearLayout) rootView, clBonus, clContent, clProgress,
          ivBonus, ivBonusDecorate, ivClose, ivDecorate, mptvProgressTasks, tvBonus, tvClaim,
          tvDesc, tvTaskName, tvTitle);
    }
    // Turns the numeric ID into its resource name so the NullPointerException message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
