/*
 * Binds adapter_sign_model, whose ConstraintLayout root holds one RecyclerView, rvSignRecord;
 * inflate builds the tree and hands it to bind, which looks the list up once and keeps it in a
 * final field.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class AdapterSignModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSignRecord;

  private AdapterSignModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSignRecord) {
    this.rootView = rootView;
    this.rvSignRecord = rvSignRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; a given parent only supplies
    // layout parameters unless attachToParent adds the view, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_sign_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignModelBinding bind(@NonNull View rootView) {
    // Finds the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_sign_record;
      RecyclerView rvSignRecord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSignRecord == null) {
        break missingId;
      }

      // Reaching here means rv_sign_record was found; the root must be a ConstraintLayout or the
      // cast fails.
      return new AdapterSignModelBinding((ConstraintLayout) rootView, rvSignRecord);
    }
    // Only one ID is tried, so any error message names rv_sign_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
