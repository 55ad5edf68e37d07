/*
 * Gives typed access to the mission-progress-tasks layout: three LinearLayout children and a
 * ProgressBar under a LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * required child once, in a fixed order, and creates the object through the private constructor.
 * getRoot returns the container that holds those children. If any of the four IDs is missing, bind
 * throws a NullPointerException naming that ID, so the public fields are never null once an
 * instance exists.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/** The view binding for the {@code layout_mission_progress_tasks.xml} asset. */
public final class LayoutMissionProgressTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llRewardItems;

  @NonNull
  public final ProgressBar pbProgress;

  private LayoutMissionProgressTasksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLabels,
      @NonNull LinearLayout llPoints, @NonNull LinearLayout llRewardItems, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.llLabels = llLabels;
    this.llPoints = llPoints;
    this.llRewardItems = llRewardItems;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionProgressTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes produce no LayoutParams
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionProgressTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached, so the parent still supplies LayoutParams for the
    // root's layout_ attributes. The return value is then the inflated root rather than the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_mission_progress_tasks, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and in that case parent must be non-null or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionProgressTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first ID
    // that was not found, and later IDs go unchecked. For example, if llPoints is absent, id
    // equals R.id.llPoints and the exception message ends with that ID's full resource name.
    missingId: {
      id = R.id.llLabels;
      LinearLayout llLabels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.llRewardItems;
      LinearLayout llRewardItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRewardItems == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutMissionProgressTasksBinding((LinearLayout) rootView, llLabels, llPoints,
          llRewardItems, pbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
