/*
 * Binds layout_mission_progress_task_reward_item to a holder for its ConstraintLayout root, a flag
 * image and a reward amount text. inflate builds the tree from the resource and passes it to bind.
 * bind takes the root itself as clItem, then finds the image and the text by id. It throws a
 * NullPointerException naming the first of those two ids that is missing.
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

public final class LayoutMissionProgressTaskRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through clItem also affect what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView iconFlag;

  @NonNull
  public final TextView tvRewardAmount;

  private LayoutMissionProgressTaskRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView iconFlag,
      @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.iconFlag = iconFlag;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionProgressTaskRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionProgressTaskRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added
    // separately below, and the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_mission_progress_task_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionProgressTaskRewardItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the clItem view.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-id check runs.
    int id;
    // The order is flag image, then amount text; if both are missing, the message names icon_flag.
    missingId: {
      id = R.id.icon_flag;
      ImageView iconFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFlag == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // The root appears twice, as the private rootView and as the public clItem.
      return new LayoutMissionProgressTaskRewardItemBinding((ConstraintLayout) rootView, clItem,
          iconFlag, tvRewardAmount);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
