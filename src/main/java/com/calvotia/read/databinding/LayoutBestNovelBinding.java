/*
 * Wraps the best-novel layout so callers reach its title text, line image, list and all-novels
 * text as typed fields instead of repeated id lookups. Callers either call inflate, which builds
 * the layout and then hands it to bind, or call bind directly on a view that already holds the
 * layout. bind looks up each child by id, casts it, and throws on the first absent one, so a
 * returned binding holds only non-null views. getRoot hands back the top ConstraintLayout for
 * adding to a window or parent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class LayoutBestNovelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvBestNovel;

  @NonNull
  public final TextView tvAllNovel;

  @NonNull
  public final TextView tvBestNovelTitle;

  private LayoutBestNovelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvBestNovel, @NonNull TextView tvAllNovel,
      @NonNull TextView tvBestNovelTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvBestNovel = rvBestNovel;
    this.tvAllNovel = tvAllNovel;
    this.tvBestNovelTitle = tvBestNovelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; attaching
    // happens by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_best_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestNovelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rv_best_novel;
      RecyclerView rvBestNovel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBestNovel == null) {
        break missingId;
      }

      id = R.id.tv_all_novel;
      TextView tvAllNovel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllNovel == null) {
        break missingId;
      }

      id = R.id.tv_best_novel_title;
      TextView tvBestNovelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBestNovelTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new LayoutBestNovelBinding((ConstraintLayout) rootView, ivLine, rvBestNovel,
          tvAllNovel, tvBestNovelTitle);
    }
    // Turns the numeric id into its resource name, so a missing list is reported as "Missing
    // required view with ID: " followed by a name of the form package:id/rv_best_novel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
