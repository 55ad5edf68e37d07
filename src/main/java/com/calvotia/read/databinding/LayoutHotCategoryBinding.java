/*
 * Binds layout_hot_category to a holder for a line image, a category recycler and two text views,
 * under a ConstraintLayout root. inflate creates the tree from the resource and delegates to bind.
 * bind resolves each child by id in order and builds the holder only when all four are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class LayoutHotCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the resource id iv_line, which the trending and hot tags layouts also use; each
   * binding resolves it only within its own root.
   */
  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvHotCategory;

  @NonNull
  public final TextView tvAllHot;

  @NonNull
  public final TextView tvHotCategoryTitle;

  private LayoutHotCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvHotCategory, @NonNull TextView tvAllHot,
      @NonNull TextView tvHotCategoryTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvHotCategory = rvHotCategory;
    this.tvAllHot = tvAllHot;
    this.tvHotCategoryTitle = tvHotCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root; attaching is done separately below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The order is line, recycler, all-hot text, title; the first null breaks out with id naming
    // that view. For example, a missing tvAllHot is reported even if the title is missing too.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rvHotCategory;
      RecyclerView rvHotCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotCategory == null) {
        break missingId;
      }

      id = R.id.tvAllHot;
      TextView tvAllHot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllHot == null) {
        break missingId;
      }

      id = R.id.tvHotCategoryTitle;
      TextView tvHotCategoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotCategoryTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout; the holder is
      // built only after all four lookups succeed.
      return new LayoutHotCategoryBinding((ConstraintLayout) rootView, ivLine, rvHotCategory,
          tvAllHot, tvHotCategoryTitle);
    }
    // Reached only after a break, so id identifies the failing lookup and is expanded to its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
