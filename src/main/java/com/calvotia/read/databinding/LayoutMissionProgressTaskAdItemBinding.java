/*
 * Binds layout_mission_progress_task_ad_item, a FrameLayout root with a single flag image, to a
 * holder. inflate builds the tree from the resource and passes it to bind. bind looks up that one
 * image by id and returns the holder, or throws a NullPointerException with the image's resource
 * name if it is absent.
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

public final class LayoutMissionProgressTaskAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconAdFlag;

  private LayoutMissionProgressTaskAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconAdFlag) {
    this.rootView = rootView;
    this.iconAdFlag = iconAdFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionProgressTaskAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionProgressTaskAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added below,
    // and a non-null parent is required.
    View root = inflater.inflate(R.layout.layout_mission_progress_task_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionProgressTaskAdItemBinding bind(@NonNull View rootView) {
    // With a single child, one direct null check replaces the labeled block used for layouts with
    // several lookups.
    int id = R.id.icon_ad_flag;
    ImageView iconAdFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconAdFlag == null) {
      // getResourceName expands the numeric id into its package:type/name form, ending here in
      // id/icon_ad_flag.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a FrameLayout; any other type throws
    // ClassCastException.
    return new LayoutMissionProgressTaskAdItemBinding((FrameLayout) rootView, iconAdFlag);
  }
}
