/*
 * Binds the title-menu layout, whose root is a LinearLayout, and nests a second binding for an
 * included unlock-patch menu. bind finds the include's view by id, passes it to
 * LayoutUnlockPatchMenuBinding.bind, then continues with the remaining lookups. The first id that
 * finds nothing ends in a NullPointerException naming it.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class FragmentReaderTitleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutUnlockPatchMenuBinding ildPatch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTitle;

  private FragmentReaderTitleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutUnlockPatchMenuBinding ildPatch, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ildPatch = ildPatch;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching still gives the root layout params from that
    // parent.
    View root = inflater.inflate(R.layout.fragment_reader_title_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderTitleMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ild_patch;
      View ildPatch = ViewBindings.findChildViewById(rootView, id);
      if (ildPatch == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before iv_back is looked up; the
      // field ildPatch holds this nested binding, not the raw view.
      LayoutUnlockPatchMenuBinding binding_ildPatch = LayoutUnlockPatchMenuBinding.bind(ildPatch);

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken as the root itself, so llTop and getRoot return the same LinearLayout.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentReaderTitleMenuBinding((LinearLayout) rootView, binding_ildPatch, ivBack,
          llTop, tvTitle);
    }
    // At this point id is whichever of ild_patch, iv_back or tv_title was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
