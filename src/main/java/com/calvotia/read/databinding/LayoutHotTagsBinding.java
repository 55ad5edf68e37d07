/*
 * Binds layout_hot_tags to a holder for a line image, a tags recycler and a text view, under a
 * ConstraintLayout root. inflate builds the tree from the resource and passes it to bind. bind
 * resolves the three children by id in order and returns the holder only when each one is found.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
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

public final class LayoutHotTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the resource id iv_line, which other layouts also use; the search covers only
   * views under this binding's root.
   */
  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvHotTags;

  @NonNull
  public final TextView tvAllStories;

  private LayoutHotTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvHotTags, @NonNull TextView tvAllStories) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvHotTags = rvHotTags;
    this.tvAllStories = tvAllStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; when attachToParent is
    // true the root is added below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_hot_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups stop at the first null, leaving id on that view. For example, if rvHotTags is
    // missing, tvAllStories is never looked up.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rvHotTags;
      RecyclerView rvHotTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotTags == null) {
        break missingId;
      }

      id = R.id.tvAllStories;
      TextView tvAllStories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllStories == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root element to have that type.
      return new LayoutHotTagsBinding((ConstraintLayout) rootView, ivLine, rvHotTags,
          tvAllStories);
    }
    // Only a break reaches this point; id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
