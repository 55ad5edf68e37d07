/*
 * Gives typed access to the layout_read_missions_progress_bar tree: a ProgressBar plus three sets
 * numbered 01 to 03, each holding an ImageView, a tv_bonus TextView and a tv_bonus_des TextView.
 * inflate creates the tree with parent used only for layout params, attaches it on request, and
 * passes the root to bind. bind looks up all ten views in a fixed order and casts the root to
 * LinearLayout. It then either builds a complete binding through the private constructor or throws
 * a NullPointerException naming the first missing id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class LayoutReadMissionsProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoint01;

  @NonNull
  public final ImageView ivPoint02;

  @NonNull
  public final ImageView ivPoint03;

  /**
   * Typed as ProgressBar, so bind fails with ClassCastException if the view under progress_bar is
   * of an unrelated class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBonus01;

  @NonNull
  public final TextView tvBonus02;

  @NonNull
  public final TextView tvBonus03;

  @NonNull
  public final TextView tvBonusDes01;

  @NonNull
  public final TextView tvBonusDes02;

  @NonNull
  public final TextView tvBonusDes03;

  private LayoutReadMissionsProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoint01, @NonNull ImageView ivPoint02, @NonNull ImageView ivPoint03,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBonus01, @NonNull TextView tvBonus02,
      @NonNull TextView tvBonus03, @NonNull TextView tvBonusDes01, @NonNull TextView tvBonusDes02,
      @NonNull TextView tvBonusDes03) {
    this.rootView = rootView;
    this.ivPoint01 = ivPoint01;
    this.ivPoint02 = ivPoint02;
    this.ivPoint03 = ivPoint03;
    this.progressBar = progressBar;
    this.tvBonus01 = tvBonus01;
    this.tvBonus02 = tvBonus02;
    this.tvBonus03 = tvBonus03;
    this.tvBonusDes01 = tvBonusDes01;
    this.tvBonusDes02 = tvBonusDes02;
    this.tvBonusDes03 = tvBonusDes03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadMissionsProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadMissionsProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching by hand below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_read_missions_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadMissionsProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_point01;
      ImageView ivPoint01 = ViewBindings.findChildViewById(rootView, R.id.iv_point01);
      if (ivPoint01 == null) {
        break missingId;
      }

      id = R.id.iv_point02;
      ImageView ivPoint02 = ViewBindings.findChildViewById(rootView, R.id.iv_point02);
      if (ivPoint02 == null) {
        break missingId;
      }

      id = R.id.iv_point03;
      ImageView ivPoint03 = ViewBindings.findChildViewById(rootView, R.id.iv_point03);
      if (ivPoint03 == null) {
        break missingId;
      }

      // Lookups run images first, then the progress bar, then the texts, so if progress_bar and
      // tv_bonus_02 are both missing the error names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_bonus_01;
      TextView tvBonus01 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_01);
      if (tvBonus01 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_02;
      TextView tvBonus02 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_02);
      if (tvBonus02 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_03;
      TextView tvBonus03 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_03);
      if (tvBonus03 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_des_01;
      TextView tvBonusDes01 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_des_01);
      if (tvBonusDes01 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_des_02;
      TextView tvBonusDes02 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_des_02);
      if (tvBonusDes02 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_des_03;
      TextView tvBonusDes03 = ViewBindings.findChildViewById(rootView, R.id.tv_bonus_des_03);
      if (tvBonusDes03 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown after every child lookup has already succeeded.
      return new LayoutReadMissionsProgressBarBinding((LinearLayout) rootView, ivPoint01, ivPoint02,
          ivPoint03, progressBar, tvBonus01, tvBonus02, tvBonus03, tvBonusDes01, tvBonusDes02,
          tvBonusDes03);
    }
    // getResourceName turns the saved int id back into a name of the form package:id/entry, so a
    // missing tv_bonus_des_03 is reported with the entry tv_bonus_des_03.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
