/*
 * Gives typed access to the popular-stories layout: an ImageView, a RecyclerView and two TextViews
 * under a ConstraintLayout root. The no-parent inflate delegates to the three-argument inflate,
 * which delegates to bind. bind looks up the four children by ID and passes them to the private
 * constructor, so a caller can reach each child without calling findViewById.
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

/** The view binding for the {@code layout_popular_stories.xml} asset. */
public final class LayoutPopularStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvPopularStories;

  @NonNull
  public final TextView tvAllPopular;

  @NonNull
  public final TextView tvPopularTitle;

  private LayoutPopularStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvPopularStories, @NonNull TextView tvAllPopular, @NonNull TextView tvPopularTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvPopularStories = rvPopularStories;
    this.tvAllPopular = tvAllPopular;
    this.tvPopularTitle = tvPopularTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view given to bind is the layout's own root. If the call
    // attached, the parent would be returned instead.
    View root = inflater.inflate(R.layout.layout_popular_stories, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularStoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ivLine, rvPopularStories, tvAllPopular, tvPopularTitle. If both TextViews were
    // missing, for instance, only tvAllPopular would be named, because the block exits at the
    // first null.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rvPopularStories;
      RecyclerView rvPopularStories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPopularStories == null) {
        break missingId;
      }

      id = R.id.tvAllPopular;
      TextView tvAllPopular = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllPopular == null) {
        break missingId;
      }

      id = R.id.tvPopularTitle;
      TextView tvPopularTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new LayoutPopularStoriesBinding((ConstraintLayout) rootView, ivLine, rvPopularStories,
          tvAllPopular, tvPopularTitle);
    }
    // This line runs only after a break, so id holds the ID of the missing child and the message
    // names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
