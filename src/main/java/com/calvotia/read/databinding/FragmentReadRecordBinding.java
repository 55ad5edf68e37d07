/*
 * Binds the fragment_read_record layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds five required children by id, casts each to its widget class and
 * passes them with the root to the private constructor. bind can also be called alone on a tree
 * inflated elsewhere. The first absent child stops binding with a NullPointerException naming its
 * id, so a built instance never holds a null field.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentReadRecordBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RvScrollDirectionView rvRecord;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentReadRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RvScrollDirectionView rvRecord,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_read_record, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException; the view is attached only after inflation, so the value passed to
      // bind stays the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RvScrollDirectionView rvRecord = (RvScrollDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentReadRecordBinding((ConstraintLayout) rootView, ivCover, refreshLayout,
          rvRecord, tabLayout, viewPager);
    }
    // Reached only through a break, so id holds the first lookup that failed; for an absent
    // rv_record the message ends with a name of the form package:id/rv_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
