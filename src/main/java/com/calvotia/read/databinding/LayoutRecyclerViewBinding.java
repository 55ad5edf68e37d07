/*
 * Wraps a layout that consists of a single RecyclerView. bind checks that the root is not null and
 * casts it, then stores the same view as both the root and the public rcvList field; the inflate
 * overloads only create the view and pass it in. Nothing is looked up by ID.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

/** The view binding for the {@code layout_recycler_view.xml} asset. */
public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvList;

  private LayoutRecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the RecyclerView detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // This run-time check covers callers that ignore @NonNull, failing with the message "rootView"
    // instead of a later cast failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rcvList = (RecyclerView) rootView;

    // rcvList and the root are one object, so changes made through either reference affect the
    // same RecyclerView.
    return new LayoutRecyclerViewBinding((RecyclerView) rootView, rcvList);
  }
}
