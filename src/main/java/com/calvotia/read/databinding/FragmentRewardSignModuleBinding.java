/*
 * Binds the fragment_reward_sign_module layout, a ConstraintLayout holding a RecyclerView, a
 * RelativeLayout with a matching text view, and further text views. bind resolves the six children
 * in declaration order and returns a holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads differ only in whether a
 * parent is given for layout params and whether the root is then added to it.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class FragmentRewardSignModuleBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RelativeLayout relCheckNow;

  /**
   * bind only finds this view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final TextView tvCheckNow;

  @NonNull
  public final TextView tvSignRecord;

  @NonNull
  public final TextView tvTips;

  private FragmentRewardSignModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RelativeLayout relCheckNow,
      @NonNull RecyclerView rvSign, @NonNull TextView tvCheckNow, @NonNull TextView tvSignRecord,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.relCheckNow = relCheckNow;
    this.rvSign = rvSign;
    this.tvCheckNow = tvCheckNow;
    this.tvSignRecord = tvSignRecord;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardSignModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardSignModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_sign_module, parent, false);
    // parent must be non-null when attachToParent is true; it is added only after inflation, so
    // bind gets the root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardSignModuleBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here and skips the constructor call, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rel_check_now;
      RelativeLayout relCheckNow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relCheckNow == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      RecyclerView rvSign = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.tv_check_now;
      TextView tvCheckNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNow == null) {
        break missingId;
      }

      id = R.id.tv_sign_record;
      TextView tvSignRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All six lookups succeeded, so every @NonNull field receives a real view.
      return new FragmentRewardSignModuleBinding((ConstraintLayout) rootView, clContent,
          relCheckNow, rvSign, tvCheckNow, tvSignRecord, tvTips);
    }
    // Example: a missing rv_sign gives "Missing required view with ID:
    // com.calvotia.read:id/rv_sign".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
