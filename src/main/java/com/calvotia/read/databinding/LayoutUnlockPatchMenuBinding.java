/*
 * Binds the unlock menu layout, a ConstraintLayout root that holds an icon and a discount text.
 * inflate builds the tree from R.layout.layout_unlock_patch_menu and then calls bind. bind takes
 * the root as clUnlockPatch, looks up the two children by id, and throws with the name of the
 * first one that is absent.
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

/**
 * 解锁补丁菜单
 */
public final class LayoutUnlockPatchMenuBinding implements ViewBinding {
  /**
   * Same object as clUnlockPatch; both are set from the single cast of rootView in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnlockPatch;

  @NonNull
  public final ImageView ivUnlockPatch;

  @NonNull
  public final TextView tvUnlockPatchDiscount;

  private LayoutUnlockPatchMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnlockPatch, @NonNull ImageView ivUnlockPatch,
      @NonNull TextView tvUnlockPatchDiscount) {
    this.rootView = rootView;
    this.clUnlockPatch = clUnlockPatch;
    this.ivUnlockPatch = ivUnlockPatch;
    this.tvUnlockPatchDiscount = tvUnlockPatchDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockPatchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockPatchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false limits the parent's role to layout params; the attach
    // happens through the addView below.
    View root = inflater.inflate(R.layout.layout_unlock_patch_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockPatchMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root needs no lookup and sets no id, so only the icon and the discount text can be
      // reported missing. A root of another type throws ClassCastException here.
      ConstraintLayout clUnlockPatch = (ConstraintLayout) rootView;

      id = R.id.iv_unlock_patch;
      ImageView ivUnlockPatch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockPatch == null) {
        break missingId;
      }

      id = R.id.tv_unlock_patch_discount;
      // With both children missing, the icon lookup breaks first, so the message names
      // iv_unlock_patch only.
      TextView tvUnlockPatchDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPatchDiscount == null) {
        break missingId;
      }

      return new LayoutUnlockPatchMenuBinding((ConstraintLayout) rootView, clUnlockPatch,
          ivUnlockPatch, tvUnlockPatchDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
