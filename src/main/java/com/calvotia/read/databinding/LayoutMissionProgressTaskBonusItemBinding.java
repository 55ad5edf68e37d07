/*
 * Binds layout_mission_progress_task_bonus_item, a FrameLayout root holding one flag image, to a
 * holder. inflate creates the tree from the resource and delegates to bind. bind finds the image
 * by id and returns the holder. If the image is absent, bind throws a NullPointerException
 * carrying the image's resource name.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class LayoutMissionProgressTaskBonusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconBonusFlag;

  private LayoutMissionProgressTaskBonusItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconBonusFlag) {
    this.rootView = rootView;
    this.iconBonusFlag = iconBonusFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionProgressTaskBonusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionProgressTaskBonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_mission_progress_task_bonus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionProgressTaskBonusItemBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check is enough and no labeled block is needed.
    int id = R.id.icon_bonus_flag;
    ImageView iconBonusFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconBonusFlag == null) {
      // The message ends in id/icon_bonus_flag, because getResourceName returns the
      // package:type/name form of the id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root element of the layout to be a FrameLayout.
    return new LayoutMissionProgressTaskBonusItemBinding((FrameLayout) rootView, iconBonusFlag);
  }
}
