/*
 * Holds typed references to the views of the adapter_category_book_skeleton layout so callers can
 * reach them without repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind finds each required child by id and builds the binding
 * through the private constructor. A binding exists only once all six children were found, so its
 * public fields are set once and are never null.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterCategoryBookSkeletonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this exact view to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View tvAuthor;

  @NonNull
  public final View tvName;

  @NonNull
  public final View tvUpdateStatus;

  /**
   * view2 and view3 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private AdapterCategoryBookSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull View tvAuthor, @NonNull View tvName,
      @NonNull View tvUpdateStatus, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvUpdateStatus = tvUpdateStatus;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryBookSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryBookSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. The add happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.adapter_category_book_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryBookSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      // Each lookup searches below rootView. A null result jumps out of the labelled block with id
      // still naming the view that was not found.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      View tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      View tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      View tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root view to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new AdapterCategoryBookSkeletonBinding((ConstraintLayout) rootView, cardView, tvAuthor,
          tvName, tvUpdateStatus, view2, view3);
    }
    // For example, if card_view and tv_author are found but tv_name is not, id still holds
    // R.id.tv_name and the message ends with its full resource name in package:id/tv_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
