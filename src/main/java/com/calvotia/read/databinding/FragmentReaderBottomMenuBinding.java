/*
 * Binds the fragment_reader_bottom_menu layout to typed fields: a ConstraintLayout root, four
 * ImageViews, a LinearLayout and a TextView. bind stores the root under clBottomMenu as well as
 * rootView, then finds six children by id and casts each; the first absent one ends binding with a
 * NullPointerException naming it. inflate is the usual entry point, while bind serves trees
 * inflated elsewhere.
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

public final class FragmentReaderBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(); changing one changes the other.
   */
  @NonNull
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final ImageView ivChapter;

  @NonNull
  public final ImageView ivIconStatus;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final TextView tvStatus;

  /**
   * Four ImageView parameters sit next to each other; passing them in another order compiles yet
   * binds, for example, iv_model's view to ivChapter.
   */
  private FragmentReaderBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomMenu, @NonNull ImageView ivChapter,
      @NonNull ImageView ivIconStatus, @NonNull ImageView ivModel, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llCollect, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clBottomMenu = clBottomMenu;
    this.ivChapter = ivChapter;
    this.ivIconStatus = ivIconStatus;
    this.ivModel = ivModel;
    this.ivSettings = ivSettings;
    this.llCollect = llCollect;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is added afterwards, so the binding's root
    // is the inflated ConstraintLayout, not parent.
    View root = inflater.inflate(R.layout.fragment_reader_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderBottomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // No lookup for the root: it is cast in place, and a root of another class fails with
      // ClassCastException before iv_chapter is checked.
      ConstraintLayout clBottomMenu = (ConstraintLayout) rootView;

      id = R.id.iv_chapter;
      ImageView ivChapter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChapter == null) {
        break missingId;
      }

      id = R.id.iv_icon_status;
      ImageView ivIconStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconStatus == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentReaderBottomMenuBinding((ConstraintLayout) rootView, clBottomMenu,
          ivChapter, ivIconStatus, ivModel, ivSettings, llCollect, tvStatus);
    }
    // For a tree lacking both iv_model and tv_status, lookups stop at iv_model, the third, so only
    // it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
