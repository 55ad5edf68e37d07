/*
 * Binds a section layout made of a title, a line image and a RecyclerView for its list. Callers
 * inflate through either overload, and both end in bind. Bind resolves ivLine, rvHotWerewolf and
 * tvTitle in that order and builds the binding only once all three are present. The RecyclerView
 * is returned as found, with its adapter and layout manager left for the caller to set.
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

public final class AdapterHotWerewolfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView rvHotWerewolf;

  @NonNull
  public final TextView tvTitle;

  private AdapterHotWerewolfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvHotWerewolf, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvHotWerewolf = rvHotWerewolf;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotWerewolfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotWerewolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to that parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.adapter_hot_werewolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotWerewolfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rvHotWerewolf;
      // A view with this id that is not a RecyclerView makes the cast throw ClassCastException
      // rather than the missing-view exception.
      RecyclerView rvHotWerewolf = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotWerewolf == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterHotWerewolfBinding((ConstraintLayout) rootView, ivLine, rvHotWerewolf,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // it throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
