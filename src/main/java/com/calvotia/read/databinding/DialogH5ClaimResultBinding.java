/*
 * Holds typed references into the dialog_h5_claim_result layout: a LinearLayout root and seventeen
 * required descendants. They are a Barrier, three ConstraintLayouts, four ImageViews, a
 * LinearLayoutCompat, a MissionProgressTasksView, a Space and six TextViews. Data flows one way:
 * inflate builds the view tree, bind resolves each id in a fixed order, and the private
 * constructor stores the results. The fields are final and never reassigned. Every field is
 * required, so a layout that lacks any of these ids makes bind throw rather than return a partly
 * filled holder.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.MissionProgressTasksView;

public final class DialogH5ClaimResultBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that is itself a View subclass, so it is found by id like
   * any other child.
   */
  @NonNull
  public final Barrier barrierTop;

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
  public final LinearLayoutCompat llNextReward;

  /**
   * Its type comes from the app's widget package. The view with id mptv_progress_tasks must be
   * this class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MissionProgressTasksView mptvProgressTasks;

  /**
   * Space is a View subclass, so it is required and looked up like the visible children.
   */
  @NonNull
  public final Space spaceTaskNameTop;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNextReward;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the eighteen references can only arrive from bind after each has been checked for
   * null.
   */
  private DialogH5ClaimResultBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout clBonus,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clProgress,
      @NonNull ImageView ivBonus, @NonNull ImageView ivBonusDecorate, @NonNull ImageView ivClose,
      @NonNull ImageView ivDecorate, @NonNull LinearLayoutCompat llNextReward,
      @NonNull MissionProgressTasksView mptvProgressTasks, @NonNull Space spaceTaskNameTop,
      @NonNull TextView tvBonus, @NonNull TextView tvClaim, @NonNull TextView tvDesc,
      @NonNull TextView tvNextReward, @NonNull TextView tvTaskName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.clBonus = clBonus;
    this.clContent = clContent;
    this.clProgress = clProgress;
    this.ivBonus = ivBonus;
    this.ivBonusDecorate = ivBonusDecorate;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.llNextReward = llNextReward;
    this.mptvProgressTasks = mptvProgressTasks;
    this.spaceTaskNameTop = spaceTaskNameTop;
    this.tvBonus = tvBonus;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvNextReward = tvNextReward;
    this.tvTaskName = tvTaskName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5ClaimResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5ClaimResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root, which bind then
    // casts to LinearLayout. Attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_h5_claim_result, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5ClaimResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, if
    // ll_next_reward and tv_claim are both absent, the first eight lookups pass, id is set to
    // R.id.ll_next_reward, and the break ends the search there.
    missingId: {
      id = R.id.barrier_top;
      // findChildViewById walks the descendants of rootView and returns null if none has this id.
      // A view of a different class under the id instead fails the implicit cast with
      // ClassCastException.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.cl_bonus;
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_bonus_decorate;
      ImageView ivBonusDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusDecorate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_decorate;
      ImageView ivDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.ll_next_reward;
      LinearLayoutCompat llNextReward = ViewBindings.findChildViewById(rootView, id);
      if (llNextReward == null) {
        break missingId;
      }

      id = R.id.mptv_progress_tasks;
      // The same lookup serves the custom view type. The layout only has to declare a compatible
      // class under mptv_progress_tasks.
      MissionProgressTasksView mptvProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (mptvProgressTasks == null) {
        break missingId;
      }

      id = R.id.space_task_name_top;
      Space spaceTaskNameTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTaskNameTop == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next_reward;
      TextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReward == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new DialogH5ClaimResultBinding((LinearLayout) rootView, barrierTop, clBonus, clContent,
          clProgress, ivBonus, ivBonusDecorate, ivClose, ivDecorate, llNextReward,
          mptvProgressTasks, spaceTaskNameTop, tvBonus, tvClaim, tvDesc, tvNextReward, tvTaskName,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_task_name produces a
    // message ending in id/tv_task_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
