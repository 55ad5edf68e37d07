/*
 * Inflates the fragment_bonus_records layout, or wraps one already inflated, and exposes its
 * RelativeLayout root and eleven required descendants as final fields, among them a TabLayout, a
 * ViewPager2 and several TextViews. Both inflate overloads end in bind, which looks up each view
 * by id in a fixed order and only then calls the private constructor, so no instance holds a null
 * field. A layout missing any one of the views makes bind throw a NullPointerException naming that
 * view's resource.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.TitleBar;

public final class FragmentBonusRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flTabLayoutContainer;

  @NonNull
  public final FrameLayout frlBottomMenu;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBonusDes;

  @NonNull
  public final TextView tvGetMoreBonus;

  @NonNull
  public final TextView tvTotalBonusNum;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private FragmentBonusRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flTabLayoutContainer,
      @NonNull FrameLayout frlBottomMenu, @NonNull ImageView ivHeadBg, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvBonusDes, @NonNull TextView tvGetMoreBonus,
      @NonNull TextView tvTotalBonusNum, @NonNull TextView tvUse, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flTabLayoutContainer = flTabLayoutContainer;
    this.frlBottomMenu = frlBottomMenu;
    this.ivHeadBg = ivHeadBg;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvBonusDes = tvBonusDes;
    this.tvGetMoreBonus = tvGetMoreBonus;
    this.tvTotalBonusNum = tvTotalBonusNum;
    this.tvUse = tvUse;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches; parent only shapes layout params, and the manual addView means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bonus_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusRecordsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order from clContent to viewPager, so when several views are missing
    // only the first in that order is reported; for example, if both tabLayout and viewPager are
    // absent the error names tabLayout.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flTabLayoutContainer;
      FrameLayout flTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.frlBottomMenu;
      FrameLayout frlBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (frlBottomMenu == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBonusDes;
      TextView tvBonusDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDes == null) {
        break missingId;
      }

      id = R.id.tvGetMoreBonus;
      TextView tvGetMoreBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoreBonus == null) {
        break missingId;
      }

      id = R.id.tvTotalBonusNum;
      TextView tvTotalBonusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBonusNum == null) {
        break missingId;
      }

      // The resource id is written tv_use, unlike the camel-case ids around it, while the field is
      // named tvUse.
      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all eleven lookups found a view; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentBonusRecordsBinding((RelativeLayout) rootView, clContent,
          flTabLayoutContainer, frlBottomMenu, ivHeadBg, tabLayout, titleBar, tvBonusDes,
          tvGetMoreBonus, tvTotalBonusNum, tvUse, viewPager);
    }
    // The id still holds the last constant assigned, which is the one whose lookup returned null,
    // so the name in the message matches the failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
