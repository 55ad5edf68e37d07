/*
 * Binds layout_mission_progress_task_popup, whose whole tree is a single TextView, to a holder
 * exposing that view through getRoot. inflate builds it from the resource and passes it to bind.
 * bind looks up no ids and only wraps the root.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class LayoutMissionProgressTaskPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutMissionProgressTaskPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionProgressTaskPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionProgressTaskPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the root below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_mission_progress_task_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionProgressTaskPopupBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, since there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView; any other root type throws
    // ClassCastException.
    return new LayoutMissionProgressTaskPopupBinding((TextView) rootView);
  }
}
