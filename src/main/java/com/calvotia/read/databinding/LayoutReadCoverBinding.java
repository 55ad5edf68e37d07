/*
 * Wraps the layout_read_cover tree, whose root is a CardView, in typed fields for a
 * ReaderCoverView, two ImageViews, two TextViews and the root card itself. inflate creates the
 * tree and hands the root to bind. bind looks up five children by id in a fixed order, stops at
 * the first one absent, and turns its id into the error message. The root card fills both rootView
 * and reContent.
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
import androidx.cardview.widget.CardView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderCoverView;

public final class LayoutReadCoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ReaderCoverView clBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CardView reContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvWelcome;

  private LayoutReadCoverBinding(@NonNull CardView rootView, @NonNull ReaderCoverView clBg,
      @NonNull ImageView ivCover, @NonNull ImageView ivLine, @NonNull CardView reContent,
      @NonNull TextView tvDes, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivCover = ivCover;
    this.ivLine = ivLine;
    this.reContent = reContent;
    this.tvDes = tvDes;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_read_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bg;
      // The generic findChildViewById result is cast to ReaderCoverView at this assignment, so a
      // view of another class under cl_bg fails with ClassCastException rather than the
      // missing-view error.
      ReaderCoverView clBg = ViewBindings.findChildViewById(rootView, R.id.cl_bg);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      // reContent is the root card itself, taken by cast instead of a lookup, so no id is set for
      // it and it can never trigger the missing-view error.
      CardView reContent = (CardView) rootView;

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, R.id.tv_welcome);
      if (tvWelcome == null) {
        break missingId;
      }

      // rootView and reContent refer to the same CardView, so getRoot() and reContent return the
      // same object.
      return new LayoutReadCoverBinding((CardView) rootView, clBg, ivCover, ivLine, reContent, tvDes,
          tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
