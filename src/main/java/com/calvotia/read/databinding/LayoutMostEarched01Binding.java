/*
 * Gives typed access to the most-searched layout: an ImageView, a TextView and a RecyclerView
 * under a ConstraintLayout root. Both inflate paths hand the new view tree to bind. bind resolves
 * the three children in order and builds the object only when all of them exist; otherwise it
 * throws a NullPointerException that names the first absent ID.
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

/** The view binding for the {@code layout_most_earched_01.xml} asset. */
public final class LayoutMostEarched01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvMostSearchedTitle;

  @NonNull
  public final RecyclerView vpSearched;

  private LayoutMostEarched01Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull TextView tvMostSearchedTitle, @NonNull RecyclerView vpSearched) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvMostSearchedTitle = tvMostSearchedTitle;
    this.vpSearched = vpSearched;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMostEarched01Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no LayoutParams taken from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMostEarched01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching. This keeps the inflated view, not the
    // parent, as the value passed to bind. The attach step on the next lines needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_most_earched_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMostEarched01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivLine, then tvMostSearchedTitle, then vpSearched. On a break, id holds the ID
    // that failed, and the exception below reports only that one.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvMostSearchedTitle;
      TextView tvMostSearchedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMostSearchedTitle == null) {
        break missingId;
      }

      id = R.id.vpSearched;
      // The view found under this ID must really be a RecyclerView, otherwise the cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      RecyclerView vpSearched = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vpSearched == null) {
        break missingId;
      }

      return new LayoutMostEarched01Binding((ConstraintLayout) rootView, ivLine, tvMostSearchedTitle,
          vpSearched);
    }
    // getResourceName turns the integer ID back into its package:type/name text for the message.
    // This works here because the ID always comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
