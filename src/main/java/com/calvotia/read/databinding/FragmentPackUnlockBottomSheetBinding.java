/*
 * Binds the pack-unlock bottom sheet layout to fourteen typed view fields. A caller inflates
 * through either inflate overload or passes a root to bind. bind resolves the children in a fixed
 * order: the two ConstraintLayouts, the close icon, the unlock row, the list, the text views, then
 * the error and loading rows and the error text. The private constructor stores them together with
 * the root, so views are resolved once and the binding only keeps references.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

/**
 * Holds the views of R.layout.fragment_pack_unlock_bottom_sheet. clContent sits beside the loading
 * and error rows under the ConstraintLayout root; every child is looked up by id.
 */
public final class FragmentPackUnlockBottomSheetBinding implements ViewBinding {
  /**
   * Not found by id: it is the view passed to bind, cast to ConstraintLayout when the object is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final RecyclerView rcvPackUnlock;

  @NonNull
  public final TextView tvBalances;

  @NonNull
  public final TextView tvInsufficient;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances come only from bind and only after all fourteen lookups succeeded.
   */
  private FragmentPackUnlockBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull LinearLayout llUnlock,
      @NonNull RecyclerView rcvPackUnlock, @NonNull TextView tvBalances,
      @NonNull TextView tvInsufficient, @NonNull TextView tvTip, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle, @NonNull TextView tvUnlock, @NonNull LinearLayout llError,
      @NonNull LinearLayout llLoading, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.llUnlock = llUnlock;
    this.rcvPackUnlock = rcvPackUnlock;
    this.tvBalances = tvBalances;
    this.tvInsufficient = tvInsufficient;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.llError = llError;
    this.llLoading = llLoading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackUnlockBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackUnlockBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root as the returned view. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pack_unlock_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackUnlockBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of these blocks decides which id the error names when several are absent. With
      // both tv_tip and tv_error missing, the search stops at tv_tip and reports it.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.rcv_pack_unlock;
      RecyclerView rcvPackUnlock = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPackUnlock == null) {
        break missingId;
      }

      id = R.id.tv_balances;
      TextView tvBalances = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalances == null) {
        break missingId;
      }

      id = R.id.tv_insufficient;
      TextView tvInsufficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficient == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A separate id from tv_tip, checked on its own, so one of the two being present does not
      // satisfy the other.
      id = R.id.tv_tip_2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a missing child is reported before a root of
      // the wrong type throws ClassCastException.
      return new FragmentPackUnlockBottomSheetBinding((ConstraintLayout) rootView, clBottom,
          clContent, ivClose, llUnlock, rcvPackUnlock, tvBalances, tvInsufficient, tvTip, tvTip2,
          tvTitle, tvUnlock, llError, llLoading, tvError);
    }
    // id holds the failed lookup. A missing ll_loading, for example, produces "Missing required
    // view with ID: " followed by its "package:id/ll_loading" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
