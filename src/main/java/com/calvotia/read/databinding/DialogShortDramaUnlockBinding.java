/*
 * Gives typed access to the views of the dialog_short_drama_unlock layout: the batch, single,
 * weekly VIP and discounted weekly VIP option containers, the price, episode and title texts, a
 * badge and a drag handle. The inflate overloads build the view tree and hand it to bind. bind
 * finds each child once and stores them in a holder whose fields never change. The root
 * ConstraintLayout is returned by getRoot and also stored as clContent. Any missing child stops
 * bind with a NullPointerException that names the missing ID.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * Binding for dialog_short_drama_unlock.
 */
public final class DialogShortDramaUnlockBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind sets it to the same instance it stores in clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBatchUnlockOption;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSingleUnlockOption;

  @NonNull
  public final ConstraintLayout clWeeklyVipDiscountOption;

  @NonNull
  public final ConstraintLayout clWeeklyVipOption;

  @NonNull
  public final TextView tvAllSeriesBadge;

  @NonNull
  public final TextView tvSingleUnlockPrice;

  @NonNull
  public final TextView tvUnlockEpisode;

  @NonNull
  public final TextView tvUnlockTitle;

  /**
   * Typed as plain View, so whatever view type carries view_drag_handle passes the cast.
   */
  @NonNull
  public final View viewDragHandle;

  private DialogShortDramaUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBatchUnlockOption, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clSingleUnlockOption,
      @NonNull ConstraintLayout clWeeklyVipDiscountOption,
      @NonNull ConstraintLayout clWeeklyVipOption, @NonNull TextView tvAllSeriesBadge,
      @NonNull TextView tvSingleUnlockPrice, @NonNull TextView tvUnlockEpisode,
      @NonNull TextView tvUnlockTitle, @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.clBatchUnlockOption = clBatchUnlockOption;
    this.clContent = clContent;
    this.clSingleUnlockOption = clSingleUnlockOption;
    this.clWeeklyVipDiscountOption = clWeeklyVipDiscountOption;
    this.clWeeklyVipOption = clWeeklyVipOption;
    this.tvAllSeriesBadge = tvAllSeriesBadge;
    this.tvSingleUnlockPrice = tvSingleUnlockPrice;
    this.tvUnlockEpisode = tvUnlockEpisode;
    this.tvUnlockTitle = tvUnlockTitle;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent drops the root's XML layout_ width, height and margins, so whatever
   * hosts the view must size it.
   */
  @NonNull
  public static DialogShortDramaUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because parent.addView is then called
   * on it unguarded.
   */
  @NonNull
  public static DialogShortDramaUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_short_drama_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, provided rootView is a ConstraintLayout that contains
   * every required ID; a root or child of another type fails with ClassCastException at its cast.
   */
  @NonNull
  public static DialogShortDramaUnlockBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still set to the missing ID, so later lookups never run. For
    // example, if both cl_batch_unlock_option and tv_unlock_title are absent, only
    // cl_batch_unlock_option is named.
    missingId: {
      id = R.id.cl_batch_unlock_option;
      ConstraintLayout clBatchUnlockOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBatchUnlockOption == null) {
        break missingId;
      }

      // This is the root itself, not a descendant, so it needs neither a lookup nor a null check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_single_unlock_option;
      ConstraintLayout clSingleUnlockOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSingleUnlockOption == null) {
        break missingId;
      }

      id = R.id.cl_weekly_vip_discount_option;
      ConstraintLayout clWeeklyVipDiscountOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWeeklyVipDiscountOption == null) {
        break missingId;
      }

      id = R.id.cl_weekly_vip_option;
      ConstraintLayout clWeeklyVipOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWeeklyVipOption == null) {
        break missingId;
      }

      id = R.id.tv_all_series_badge;
      TextView tvAllSeriesBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllSeriesBadge == null) {
        break missingId;
      }

      id = R.id.tv_single_unlock_price;
      TextView tvSingleUnlockPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleUnlockPrice == null) {
        break missingId;
      }

      id = R.id.tv_unlock_episode;
      TextView tvUnlockEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockEpisode == null) {
        break missingId;
      }

      id = R.id.tv_unlock_title;
      TextView tvUnlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_handle;
      View viewDragHandle = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      return new DialogShortDramaUnlockBinding((ConstraintLayout) rootView, clBatchUnlockOption,
          clContent, clSingleUnlockOption, clWeeklyVipDiscountOption, clWeeklyVipOption,
          tvAllSeriesBadge, tvSingleUnlockPrice, tvUnlockEpisode, tvUnlockTitle, viewDragHandle);
    }
    // Turns the numeric ID left in id into its resource name, which becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
