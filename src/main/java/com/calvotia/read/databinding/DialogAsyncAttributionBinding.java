/*
 * Gives typed access to the dialog_async_attribution layout, whose ConstraintLayout root holds a
 * content container, cover and decoration images, a tag row and five text views. The inflate
 * overloads produce the root view and hand it to bind. bind looks up each child in a fixed order
 * and then calls the private constructor. An instance therefore exists only once all nine children
 * were found. getRoot returns the same root on every call, so callers such as a dialog can set it
 * as their content.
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

/**
 * Binding for dialog_async_attribution.
 */
public final class DialogAsyncAttributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReadAction;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check, so the NonNull fields
   * hold for every instance.
   */
  private DialogAsyncAttributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCover,
      @NonNull ImageView ivDecorate, @NonNull LinearLayout llTagContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvReadAction,
      @NonNull TextView tvReadCount, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.ivDecorate = ivDecorate;
    this.llTagContainer = llTagContainer;
    this.tvDescription = tvDescription;
    this.tvReadAction = tvReadAction;
    this.tvReadCount = tvReadCount;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAsyncAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout itself and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAsyncAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent. It also makes
    // inflate return the layout root itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_async_attribution, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAsyncAttributionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single failure exit. Any null lookup breaks here with id still
    // set to that view's id, so the error names the exact missing view.
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in this sequence
      // is reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_decorate;
      ImageView ivDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_read_action;
      TextView tvReadAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadAction == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the given view is not a ConstraintLayout,
      // for example when bind is handed a view from another layout.
      return new DialogAsyncAttributionBinding((ConstraintLayout) rootView, clContent, ivCover,
          ivDecorate, llTagContainer, tvDescription, tvReadAction, tvReadCount, tvStatus, tvTitle);
    }
    // The error text uses the full resource name rather than the integer, in the
    // package:type/entry form that Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
