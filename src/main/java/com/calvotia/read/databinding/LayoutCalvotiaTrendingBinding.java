/*
 * Binds the layout_calvotia_trending view tree to typed fields. inflate builds the tree from the
 * layout resource and hands its root to bind. bind finds the line image, the recycler and the
 * title text by id and returns a holder whose fields are fixed after construction. If an id is not
 * found, bind throws and names the first one missing. Callers either inflate fresh views or call
 * bind on a view tree that already exists, then read the public fields or getRoot.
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

/**
 * Holds the three views of layout_calvotia_trending. It shares the iv_line id name with the hot
 * category and hot tags bindings.
 */
public final class LayoutCalvotiaTrendingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is the single accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvTrending;

  @NonNull
  public final TextView tvKikiTrendingTitle;

  private LayoutCalvotiaTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLine, @NonNull RecyclerView rvTrending,
      @NonNull TextView tvKikiTrendingTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvTrending = rvTrending;
    this.tvKikiTrendingTitle = tvKikiTrendingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalvotiaTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalvotiaTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root, while the attach itself happens in the next step; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_calvotia_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalvotiaTrendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A lookup that returns null breaks out of this labeled block with id still set to that
    // lookup's id, which skips the constructor call.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rvTrending;
      RecyclerView rvTrending = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTrending == null) {
        break missingId;
      }

      id = R.id.tvKikiTrendingTitle;
      TextView tvKikiTrendingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKikiTrendingTitle == null) {
        break missingId;
      }

      return new LayoutCalvotiaTrendingBinding((ConstraintLayout) rootView, ivLine, rvTrending,
          tvKikiTrendingTitle);
    }
    // getResourceName expands the numeric id into its package:type/name form, so a missing
    // recycler gives a message ending in id/rvTrending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
