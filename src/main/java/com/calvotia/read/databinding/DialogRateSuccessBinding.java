/*
 * Binds the dialog_rate_success layout: a content ConstraintLayout, three images and four text
 * views under a ConstraintLayout root. inflate creates the tree and passes it to bind, which looks
 * up the eight children in declaration order. bind builds the binding only when all are found; the
 * first missing one ends bind with a NullPointerException naming its ID. tvTitle and tvTitle2 are
 * distinct views with distinct IDs, each checked on its own.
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

public final class DialogRateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRateAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Has its own required ID, so a layout that keeps tvTitle but drops tvTitle2 still fails in
   * bind, on the last lookup.
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * Stores the nine references as given; all validation happens in bind.
   */
  private DialogRateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivDecorate, @NonNull ImageView ivMood, @NonNull TextView tvHint,
      @NonNull TextView tvRateAction, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivDecorate = ivDecorate;
    this.ivMood = ivMood;
    this.tvHint = tvHint;
    this.tvRateAction = tvRateAction;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root, which is the view bind must
    // receive. Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_rate_success, parent, false);
    // When the flag is true, addView is called on parent, so callers that attach must pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out here, leaving id set to that lookup's ID for the message
    // built below.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDecorate;
      ImageView ivDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvRateAction;
      TextView tvRateAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all eight children are found. The root is cast last, so a wrong root
      // type shows up as ClassCastException only after the children check out.
      return new DialogRateSuccessBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivDecorate, ivMood, tvHint, tvRateAction, tvTitle, tvTitle2);
    }
    // For example, a layout without the rate action text yields
    // "com.calvotia.read:id/tvRateAction".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
