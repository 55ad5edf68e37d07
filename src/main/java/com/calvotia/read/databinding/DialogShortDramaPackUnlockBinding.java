/*
 * Gives typed access to the views of the dialog_short_drama_pack_unlock layout: the retry and
 * unlock buttons, the close icon, the header, the loading bar, the options list and several text
 * views. Both inflate overloads create the view tree and end in bind. bind resolves every child by
 * ID once and passes them to the private constructor. After that the object only holds final
 * references and does no further lookups. The root is a ShortDramaPackUnlockLayout, exposed
 * through getRoot and again as clContent. A layout missing any required ID makes bind throw rather
 * than return a partly filled binding.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.drama.ShortDramaPackUnlockLayout;
import com.calvotia.read.R;

/**
 * Binding for dialog_short_drama_pack_unlock.
 */
public final class DialogShortDramaPackUnlockBinding implements ViewBinding {
  /**
   * Always the same instance as clContent, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  private final ShortDramaPackUnlockLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FrameLayout btnUnlock;

  /**
   * Not looked up by ID: bind casts the root itself to ShortDramaPackUnlockLayout and stores it
   * here.
   */
  @NonNull
  public final ShortDramaPackUnlockLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInsufficient;

  @NonNull
  public final TextView tvStartEpisode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Only bind calls this, and only after each looked-up view has passed its null check, so every
   * final field is set exactly once to a non-null view.
   */
  private DialogShortDramaPackUnlockBinding(@NonNull ShortDramaPackUnlockLayout rootView,
      @NonNull TextView btnRetry, @NonNull FrameLayout btnUnlock,
      @NonNull ShortDramaPackUnlockLayout clContent, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutHeader, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvBalance,
      @NonNull TextView tvInsufficient, @NonNull TextView tvStartEpisode,
      @NonNull TextView tvStatus, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnUnlock = btnUnlock;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.layoutHeader = layoutHeader;
    this.progressLoading = progressLoading;
    this.rvOptions = rvOptions;
    this.tvBalance = tvBalance;
    this.tvInsufficient = tvInsufficient;
    this.tvStartEpisode = tvStartEpisode;
    this.tvStatus = tvStatus;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ShortDramaPackUnlockLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the root's XML layout_ attributes into LayoutParams,
   * so they are dropped; use the three-argument overload when the root's size must follow the XML.
   */
  @NonNull
  public static DialogShortDramaPackUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly
   * and would throw a NullPointerException otherwise.
   */
  @NonNull
  public static DialogShortDramaPackUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // type while leaving the actual attachment to the check below.
    View root = inflater.inflate(R.layout.dialog_short_drama_pack_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also throws ClassCastException when a found view has another type than declared; for example,
   * a root that is a plain FrameLayout fails at the ShortDramaPackUnlockLayout cast.
   */
  @NonNull
  public static DialogShortDramaPackUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first missing view breaks out of this
    // block with id still holding that ID. Only the earliest miss in this order is reported, from
    // btn_retry first to tv_unlock last.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      FrameLayout btnUnlock = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      ShortDramaPackUnlockLayout clContent = (ShortDramaPackUnlockLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_insufficient;
      TextView tvInsufficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficient == null) {
        break missingId;
      }

      id = R.id.tv_start_episode;
      TextView tvStartEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartEpisode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      return new DialogShortDramaPackUnlockBinding((ShortDramaPackUnlockLayout) rootView, btnRetry,
          btnUnlock, clContent, ivClose, layoutHeader, progressLoading, rvOptions, tvBalance,
          tvInsufficient, tvStartEpisode, tvStatus, tvUnlock);
    }
    // Converts the failing numeric ID into its package:type/entry resource name, so the exception
    // message ends in something readable such as id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
