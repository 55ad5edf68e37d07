/*
 * Binds a book card rooted at a ConstraintLayout that holds a cover inside a card; name, content,
 * ranking, read-count and status labels; a read-count image; a plain View; and a BookTagRowView.
 * bind resolves ten required children in a fixed order and throws with the resource name of the
 * first missing one; otherwise it hands them all to the private constructor. inflate only produces
 * the tree for bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.ui.common.widget.BookTagRowView;

public final class AdapterBookTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivReadNum;

  @NonNull
  public final BookTagRowView tagRow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Held as a plain View, so any view type carrying this ID satisfies bind.
   */
  @NonNull
  public final View viewReadNumMask;

  private AdapterBookTagsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivReadNum,
      @NonNull BookTagRowView tagRow,
      @NonNull TextView tvContent,
      @NonNull TextView tvName,
      @NonNull TextView tvRanking,
      @NonNull TextView tvReadNum,
      @NonNull TextView tvUpdateStatus,
      @NonNull View viewReadNumMask) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.ivReadNum = ivReadNum;
    this.tagRow = tagRow;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
    this.tvReadNum = tvReadNum;
    this.tvUpdateStatus = tvUpdateStatus;
    this.viewReadNumMask = viewReadNumMask;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookTagsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the view joins it below only
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookTagsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so breaking out leaves id naming the first child not
    // found; if, say, the first three are present but tagRow is absent, the fourth lookup breaks
    // and the message names tagRow's resource.
    missingId: {
      id = 2131361988;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362430;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131362470;
      ImageView ivReadNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReadNum == null) {
        break missingId;
      }

      id = 2131363194;
      // tagRow must be a BookTagRowView; another view type under this ID fails here with
      // ClassCastException rather than the missing-ID message.
      BookTagRowView tagRow = (BookTagRowView) ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = 2131363334;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363415;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131363444;
      TextView tvRanking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = 2131363451;
      TextView tvReadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = 2131363561;
      TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = 2131363618;
      // No cast is applied here, matching the plain View field.
      View viewReadNumMask = ViewBindings.findChildViewById(rootView, id);
      if (viewReadNumMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found.
      return new AdapterBookTagsBinding((ConstraintLayout) rootView, cardView, ivCover, ivReadNum,
          tagRow, tvContent, tvName, tvRanking, tvReadNum, tvUpdateStatus, viewReadNumMask);
    }

    // getResourceName expands the ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
