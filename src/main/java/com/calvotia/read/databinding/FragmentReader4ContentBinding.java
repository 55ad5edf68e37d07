/*
 * Binds the fragment_reader4_content layout to typed fields: a ConstraintLayout root, two
 * FrameLayouts, an included header, a RecyclerView and a TextView. bind reuses the root as
 * clContent, finds five children by id, wraps the header include in LayoutReadCommonHeadBinding
 * and builds the instance; an absent child raises a NullPointerException naming it.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class FragmentReader4ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flAdView;

  @NonNull
  public final FrameLayout flAdViewBackground;

  /**
   * Reached through its own binding; bind creates it from the view with id ild_head before
   * rcv_reader is checked, so an absent rcv_reader discards it.
   */
  @NonNull
  public final LayoutReadCommonHeadBinding ildHead;

  @NonNull
  public final RecyclerView rcvReader;

  @NonNull
  public final TextView tvPageIndex;

  private FragmentReader4ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flAdView,
      @NonNull FrameLayout flAdViewBackground, @NonNull LayoutReadCommonHeadBinding ildHead,
      @NonNull RecyclerView rcvReader, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flAdView = flAdView;
    this.flAdViewBackground = flAdViewBackground;
    this.ildHead = ildHead;
    this.rcvReader = rcvReader;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no container; the returned binding's root is detached and has no
   * container-derived layout params.
   */
  @NonNull
  public static FragmentReader4ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReader4ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reader4_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReader4ContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // clContent is the root itself, so clContent and getRoot() are one object; a root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.fl_ad_view;
      FrameLayout flAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      id = R.id.fl_ad_view_background;
      FrameLayout flAdViewBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdViewBackground == null) {
        break missingId;
      }

      id = R.id.ild_head;
      View ildHead = ViewBindings.findChildViewById(rootView, id);
      if (ildHead == null) {
        break missingId;
      }
      LayoutReadCommonHeadBinding binding_ildHead = LayoutReadCommonHeadBinding.bind(ildHead);

      id = R.id.rcv_reader;
      RecyclerView rcvReader = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReader == null) {
        break missingId;
      }

      id = R.id.tv_page_index;
      TextView tvPageIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      return new FragmentReader4ContentBinding((ConstraintLayout) rootView, clContent, flAdView,
          flAdViewBackground, binding_ildHead, rcvReader, tvPageIndex);
    }
    // id holds one of the five lookup ids; the root cast sets no id, so a wrong root class
    // surfaces as ClassCastException rather than this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
