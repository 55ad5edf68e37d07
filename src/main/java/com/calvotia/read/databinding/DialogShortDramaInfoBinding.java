/*
 * Gives typed access to the dialog_short_drama_info layout: a ConstraintLayout root, a cover
 * image, a category badge, a title, an ExpandableTextView description and a drag handle. The
 * inflate overloads hand the inflated root to bind. bind treats the root as the content container,
 * checks five children in order and then calls the private constructor, so each instance holds
 * non-null views.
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

import com.calvotia.read.ui.widget.expandable.ExpandableTextView;
import com.calvotia.read.R;

/**
 * Binding for dialog_short_drama_info.
 */
public final class DialogShortDramaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDramaCover;

  @NonNull
  public final TextView tvDramaCategoryBadge;

  @NonNull
  public final ExpandableTextView tvDramaDescription;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final View viewDragHandle;

  /**
   * Called only from bind after all five lookups succeed. clContent and rootView receive the same
   * object.
   */
  private DialogShortDramaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivDramaCover,
      @NonNull TextView tvDramaCategoryBadge, @NonNull ExpandableTextView tvDramaDescription,
      @NonNull TextView tvDramaTitle, @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDramaCover = ivDramaCover;
    this.tvDramaCategoryBadge = tvDramaCategoryBadge;
    this.tvDramaDescription = tvDramaDescription;
    this.tvDramaTitle = tvDramaTitle;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and layout params come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortDramaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the returned view as the layout root for
    // bind. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_short_drama_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortDramaInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast fails with ClassCastException before any lookup if the view passed in is not
      // a ConstraintLayout. clContent is this root, not a child.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Storing each id before its lookup lets a break carry the id of the first missing view to
      // the error below.
      id = R.id.iv_drama_cover;
      ImageView ivDramaCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDramaCover == null) {
        break missingId;
      }

      id = R.id.tv_drama_category_badge;
      TextView tvDramaCategoryBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDramaCategoryBadge == null) {
        break missingId;
      }

      id = R.id.tv_drama_description;
      // The description must be declared as ExpandableTextView or a subclass in the layout; a
      // plain TextView here passes the null check but throws ClassCastException at this cast.
      ExpandableTextView tvDramaDescription = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDramaDescription == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_handle;
      View viewDragHandle = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      return new DialogShortDramaInfoBinding((ConstraintLayout) rootView, clContent, ivDramaCover,
          tvDramaCategoryBadge, tvDramaDescription, tvDramaTitle, viewDragHandle);
    }
    // Reached only when a lookup returned null; the full resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
