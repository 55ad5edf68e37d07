/*
 * Holds typed references to the views of the reader's cover item layout: the toucher include, two
 * images and two text views. Inflating goes through bind, just as binding an existing view does.
 * bind checks the five required children in a fixed order and throws with the name of the first
 * one missing. Unlike the content and chapter-end items, this layout has no head include.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterReader4ItemCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvWelcome;

  private AdapterReader4ItemCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReaderToucherBinding ildToucher, @NonNull ImageView ivCover,
      @NonNull ImageView ivLine, @NonNull TextView tvDes, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ildToucher = ildToucher;
    this.ivCover = ivCover;
    this.ivLine = ivLine;
    this.tvDes = tvDes;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout attributes from the XML
    // stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_reader4_item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReader4ItemCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor, so a partly found layout never yields a binding object.
    // For example, a missing tv_welcome is reported only after the four earlier lookups succeed.
    missingId: {
      View ild_toucher;
      id = R.id.ild_toucher;
      ild_toucher = ViewBindings.findChildViewById(rootView, id);
      if (ild_toucher == null) {
        break missingId;
      }
      // Binding the include here means its own required views are checked before iv_cover is
      // searched for.
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ild_toucher);

      ImageView ivCover;
      id = R.id.iv_cover;
      ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      ImageView ivLine;
      id = R.id.iv_line;
      ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      TextView tvDes;
      id = R.id.tv_des;
      // The result is cast without a type check, so a non-TextView under tv_des throws
      // ClassCastException rather than raising the missing-view error.
      tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      TextView tvWelcome;
      id = R.id.tv_welcome;
      tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new AdapterReader4ItemCoverBinding((ConstraintLayout) rootView, binding_ildToucher,
          ivCover, ivLine, tvDes, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
