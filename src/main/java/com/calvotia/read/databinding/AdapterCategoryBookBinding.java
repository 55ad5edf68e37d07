/*
 * Binds a category book item rooted at a ConstraintLayout holding a carded cover image and author,
 * name, content and status labels. bind fetches six required children in a fixed order and throws
 * a NullPointerException naming the first absent one; inflate builds the tree and delegates to
 * bind.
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

public final class AdapterCategoryBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Only assigns fields; bind calls it once all six lookups have returned views.
   */
  private AdapterCategoryBookBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ImageView ivCover,
      @NonNull TextView tvAuthor,
      @NonNull TextView tvContent,
      @NonNull TextView tvName,
      @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryBookBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is unattached so the parent only informs layout parameters; the explicit add
    // follows for attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryBookBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each search, so at the break it names the missing child; for example, with
    // cardView, ivCover and tvAuthor found but tvContent absent, the fourth lookup breaks and
    // tvContent's resource is reported.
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

      id = 2131363278;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      id = 2131363561;
      TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type.
      return new AdapterCategoryBookBinding((ConstraintLayout) rootView, cardView, ivCover, tvAuthor,
          tvContent, tvName, tvUpdateStatus);
    }

    // The numeric ID is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
