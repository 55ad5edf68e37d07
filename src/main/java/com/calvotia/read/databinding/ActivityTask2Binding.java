/*
 * Binds the activity_task2 layout, whose FrameLayout root also serves as its only exposed view,
 * flContent. Unlike the other bindings here, bind does no ID lookup: it checks the root for null,
 * casts it to FrameLayout and stores that one object in both fields.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class ActivityTask2Binding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A {@link android.widget.FrameLayout} for this view.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * When built by bind, rootView and flContent are the same object.
   */
  private ActivityTask2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTask2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTask2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root; adding it to parent is done
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTask2Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind could build a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the content frame
    FrameLayout flContent = (FrameLayout) rootView;

    // A root that is not a FrameLayout has already thrown a ClassCastException at the cast above,
    // so both fields hold a FrameLayout here.
    return new ActivityTask2Binding((FrameLayout) rootView, flContent);
  }
}
