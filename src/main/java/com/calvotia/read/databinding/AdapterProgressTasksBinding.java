/*
 * Wraps the MissionProgressTasksView that forms the whole adapter_progress_tasks layout. inflate
 * creates the view and hands it to bind, which casts the root instead of looking up any child.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.MissionProgressTasksView;

public final class AdapterProgressTasksBinding implements ViewBinding {
  @NonNull
  private final MissionProgressTasksView rootView;

  /**
   * Same object as the root; both are set from the one view passed to bind.
   */
  @NonNull
  public final MissionProgressTasksView mptvProgressTasks;

  private AdapterProgressTasksBinding(@NonNull MissionProgressTasksView rootView,
      @NonNull MissionProgressTasksView mptvProgressTasks) {
    this.rootView = rootView;
    this.mptvProgressTasks = mptvProgressTasks;
  }

  @Override
  @NonNull
  public MissionProgressTasksView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProgressTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProgressTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the task view itself; attaching, if asked
    // for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_progress_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProgressTasksBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from reaching the
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MissionProgressTasksView mptvProgressTasks = (MissionProgressTasksView) rootView;

    return new AdapterProgressTasksBinding((MissionProgressTasksView) rootView, mptvProgressTasks);
  }
}
