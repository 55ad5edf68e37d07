/*
 * Binds the dialog_h5_fallback layout: a ConstraintLayout root and twelve required descendants.
 * These include a FallbackTaskProgressView, a FrameLayout, a LinearLayout and two nested
 * ConstraintLayouts. Control always passes through bind: inflate creates the tree and calls it,
 * and bind checks each id in a fixed order before the private constructor stores the references. A
 * missing id ends in a NullPointerException that names it; a wrong view class ends in
 * ClassCastException.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.dialog.FallbackTaskProgressView;

public final class DialogH5FallbackBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flRewardContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivIconBonus;

  /**
   * Typed as ConstraintLayout. The view with id ll_bonus_container must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBonusContainer;

  @NonNull
  public final LinearLayout llUnlockChapterContainer;

  /**
   * The view under task_progress_view must be a FallbackTaskProgressView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final FallbackTaskProgressView taskProgressView;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed all twelve null checks in bind.
   */
  private DialogH5FallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flRewardContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivDecorate, @NonNull ImageView ivIconBonus,
      @NonNull ConstraintLayout llBonusContainer, @NonNull LinearLayout llUnlockChapterContainer,
      @NonNull FallbackTaskProgressView taskProgressView, @NonNull TextView tvBonusValue,
      @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flRewardContainer = flRewardContainer;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.ivIconBonus = ivIconBonus;
    this.llBonusContainer = llBonusContainer;
    this.llUnlockChapterContainer = llUnlockChapterContainer;
    this.taskProgressView = taskProgressView;
    this.tvBonusValue = tvBonusValue;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5FallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no container layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5FallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is returned for bind to
    // cast. Parent is still used to build layout params.
    View root = inflater.inflate(R.layout.dialog_h5_fallback, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5FallbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id at the first failed lookup. For example, if iv_icon_bonus is absent, the
    // lookups for cl_content, fl_reward_container, iv_close and iv_decorate pass, id becomes
    // R.id.iv_icon_bonus, and the rest are skipped.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns null when no descendant of rootView has the id. The implicit
      // cast to the variable type fails with ClassCastException if the class differs.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_reward_container;
      FrameLayout flRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRewardContainer == null) {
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

      id = R.id.iv_icon_bonus;
      ImageView ivIconBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBonus == null) {
        break missingId;
      }

      id = R.id.ll_bonus_container;
      ConstraintLayout llBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBonusContainer == null) {
        break missingId;
      }

      id = R.id.ll_unlock_chapter_container;
      LinearLayout llUnlockChapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockChapterContainer == null) {
        break missingId;
      }

      id = R.id.task_progress_view;
      FallbackTaskProgressView taskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressView == null) {
        break missingId;
      }

      id = R.id.tv_bonus_value;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogH5FallbackBinding((ConstraintLayout) rootView, clContent,
          flRewardContainer, ivClose, ivDecorate, ivIconBonus, llBonusContainer,
          llUnlockChapterContainer, taskProgressView, tvBonusValue, tvContent, tvGo, tvTitle);
    }
    // The message carries the full resource name, for example ending in id/tv_go when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
