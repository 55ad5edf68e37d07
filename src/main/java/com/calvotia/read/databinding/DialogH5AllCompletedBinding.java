/*
 * Wraps the dialog_h5_all_completed layout, whose root is a ConstraintLayout, and holds seven
 * required descendants as public final fields: a nested ConstraintLayout, four ImageViews and two
 * TextViews. The inflate overloads create the tree and hand it to bind. bind also accepts a tree
 * inflated elsewhere. It resolves the ids in declaration order and either returns a complete
 * holder or throws NullPointerException naming the first id not found.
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

public final class DialogH5AllCompletedBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvTitle;

  /**
   * Private, so a holder only exists once bind has resolved all seven children.
   */
  private DialogH5AllCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBonus,
      @NonNull ImageView ivBonusDecorate, @NonNull ImageView ivClose, @NonNull ImageView ivDecorate,
      @NonNull TextView tvBonus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBonus = ivBonus;
    this.ivBonusDecorate = ivBonusDecorate;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.tvBonus = tvBonus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5AllCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5AllCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout root instead of parent.
    // Parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_h5_all_completed, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5AllCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_close is absent, the lookups for cl_content, iv_bonus and iv_bonus_decorate succeed,
    // then id becomes R.id.iv_close. The break then skips the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogH5AllCompletedBinding((ConstraintLayout) rootView, clContent, ivBonus,
          ivBonusDecorate, ivClose, ivDecorate, tvBonus, tvTitle);
    }
    // Reached only through a break. The message ends in the entry name of the failed id, for
    // example id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
