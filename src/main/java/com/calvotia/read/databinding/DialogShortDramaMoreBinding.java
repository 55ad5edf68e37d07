/*
 * Gives typed access to the dialog_short_drama_more layout: a ConstraintLayout root, a row of
 * speed options and a drag handle. The inflate overloads pass the inflated root to bind, which
 * reuses the root as the content container and checks the two children before calling the private
 * constructor.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * Binding for dialog_short_drama_more.
 */
public final class DialogShortDramaMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llSpeedOptions;

  @NonNull
  public final View viewDragHandle;

  private DialogShortDramaMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llSpeedOptions,
      @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llSpeedOptions = llSpeedOptions;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortDramaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortDramaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout root, sized for that parent, which bind then
    // casts. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_short_drama_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortDramaMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent is the root itself, so it needs no lookup and always matches what getRoot
      // returns. A root of another type throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that a break leaves id naming the missing view.
      id = R.id.ll_speed_options;
      LinearLayout llSpeedOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOptions == null) {
        break missingId;
      }

      id = R.id.view_drag_handle;
      View viewDragHandle = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      return new DialogShortDramaMoreBinding((ConstraintLayout) rootView, clContent, llSpeedOptions,
          viewDragHandle);
    }
    // Only the first missing view, in the order speed options then drag handle, appears in the
    // message, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
