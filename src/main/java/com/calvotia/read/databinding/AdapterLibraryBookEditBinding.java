/*
 * Binds the editable library book item: a card with a cover image, an edit icon, a radio image and
 * a description text. inflate builds the view tree, optionally attaches it to the parent, and
 * hands it to bind. Bind checks the five children in order and returns a binding only when all of
 * them exist. The fields are final, so a binding always refers to the views of the tree it was
 * made from.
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

import com.calvotia.read.R;

public final class AdapterLibraryBookEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvDes;

  /**
   * Called only by bind, after every argument was found non-null.
   */
  private AdapterLibraryBookEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull ImageView ivEdit,
      @NonNull ImageView ivRadio, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.ivRadio = ivRadio;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLibraryBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated here has no parent, so it carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLibraryBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_library_book_edit, parent, false);
    // When true, parent must be non-null; the view is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLibraryBookEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivRadio;
      // ivRadio is fetched as an ImageView, so the layout must declare an ImageView or a subclass
      // under this id.
      ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new AdapterLibraryBookEditBinding((ConstraintLayout) rootView, cardView, ivCover,
          ivEdit, ivRadio, tvDes);
    }
    // If ivEdit is missing, ivRadio and tvDes are never searched and the message names ivEdit
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
