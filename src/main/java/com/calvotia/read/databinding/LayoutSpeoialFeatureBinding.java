/*
 * Gives typed access to the speoial-feature layout: a CardView, two ImageViews, a RecyclerView and
 * a TextView under a ConstraintLayout root. The inflate overloads produce the view tree, and bind
 * resolves the five children in a fixed order before calling the private constructor. If any child
 * is absent, bind throws a NullPointerException naming the first missing ID, so the fields are
 * never null on a built object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

/** The view binding for the {@code layout_speoial_feature.xml} asset. */
public final class LayoutSpeoialFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivSpeoialFeatureCover;

  @NonNull
  public final RecyclerView rvSpeoialFeature;

  @NonNull
  public final TextView tvSpecialFeatureTitle;

  private LayoutSpeoialFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivLine, @NonNull ImageView ivSpeoialFeatureCover, @NonNull RecyclerView rvSpeoialFeature,
      @NonNull TextView tvSpecialFeatureTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLine = ivLine;
    this.ivSpeoialFeatureCover = ivSpeoialFeatureCover;
    this.rvSpeoialFeature = rvSpeoialFeature;
    this.tvSpecialFeatureTitle = tvSpecialFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeoialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root has no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeoialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only, so the inflated ConstraintLayout, not the parent,
    // is what bind receives. When attachToParent is true, the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_speoial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeoialFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run cardView, ivLine, ivSpeoialFeatureCover, rvSpeoialFeature, tvSpecialFeatureTitle.
    // For example, with only the RecyclerView missing, the first three succeed, id becomes
    // R.id.rvSpeoialFeature, and the title is never looked up.
    missingId: {
      id = R.id.cardView;
      // The view under this ID must be a CardView, or the cast throws ClassCastException rather
      // than reporting a missing view.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivSpeoialFeatureCover;
      ImageView ivSpeoialFeatureCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpeoialFeatureCover == null) {
        break missingId;
      }

      id = R.id.rvSpeoialFeature;
      RecyclerView rvSpeoialFeature = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSpeoialFeature == null) {
        break missingId;
      }

      id = R.id.tvSpecialFeatureTitle;
      // This ID is spelled Special while the other feature IDs use Speoial, so renaming views in
      // the layout must keep each spelling in step with R.
      TextView tvSpecialFeatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialFeatureTitle == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, so their order matters: swapping ivLine and
      // ivSpeoialFeatureCover would still compile but bind the wrong views.
      return new LayoutSpeoialFeatureBinding((ConstraintLayout) rootView, cardView, ivLine,
          ivSpeoialFeatureCover, rvSpeoialFeature, tvSpecialFeatureTitle);
    }
    // getResourceName converts the ID left by the break into its package:type/name text, which the
    // exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
