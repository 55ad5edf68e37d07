/*
 * Binds the activity_main layout, a ConstraintLayout root, to sixteen typed child fields: layouts,
 * two guidelines, images, a progress bar, a recycler, text views and a banner pager. Both inflate
 * overloads turn the layout resource into a view tree and delegate to bind. bind resolves the
 * sixteen ids strictly in field order and constructs the binding only when all are present; the
 * first id that yields null ends the search and is reported by resource name in a
 * NullPointerException. Every field is final and set once in the private constructor, so a binding
 * always reflects the tree it was built from.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainFloatingBanner;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Guidelines are views in the hierarchy too, so they are looked up and must exist like any other
   * listed id.
   */
  @NonNull
  public final Guideline glHorizontalBegin;

  @NonNull
  public final Guideline glHorizontalEnd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMainFloatingBannerClose;

  @NonNull
  public final ImageView ivRecordBackground;

  @NonNull
  public final ImageView ivRecordClose;

  @NonNull
  public final ProgressBar pgbRecord;

  @NonNull
  public final RelativeLayout relRecord;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRead;

  /**
   * Typed as BannerViewPager; bind casts the found view to it, so the layout element under
   * vp_main_floating_banner must be that class or a subclass.
   */
  @NonNull
  public final BannerViewPager vpMainFloatingBanner;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainFloatingBanner, @NonNull ConstraintLayout clRecord,
      @NonNull FrameLayout flContent, @NonNull Guideline glHorizontalBegin,
      @NonNull Guideline glHorizontalEnd, @NonNull ImageView ivCover,
      @NonNull ImageView ivMainFloatingBannerClose, @NonNull ImageView ivRecordBackground,
      @NonNull ImageView ivRecordClose, @NonNull ProgressBar pgbRecord,
      @NonNull RelativeLayout relRecord, @NonNull RecyclerView rvTab,
      @NonNull TextView tvChapterName, @NonNull TextView tvName, @NonNull TextView tvRead,
      @NonNull BannerViewPager vpMainFloatingBanner) {
    // The constructor stores references only and performs no checks, since bind has already
    // verified every view is non-null.
    this.rootView = rootView;
    this.clMainFloatingBanner = clMainFloatingBanner;
    this.clRecord = clRecord;
    this.flContent = flContent;
    this.glHorizontalBegin = glHorizontalBegin;
    this.glHorizontalEnd = glHorizontalEnd;
    this.ivCover = ivCover;
    this.ivMainFloatingBannerClose = ivMainFloatingBannerClose;
    this.ivRecordBackground = ivRecordBackground;
    this.ivRecordClose = ivRecordClose;
    this.pgbRecord = pgbRecord;
    this.relRecord = relRecord;
    this.rvTab = rvTab;
    this.tvChapterName = tvChapterName;
    this.tvName = tvName;
    this.tvRead = tvRead;
    this.vpMainFloatingBanner = vpMainFloatingBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a free-standing tree with no parent layout params; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used for layout params only; attaching is done by addView so the same
    // path serves both flag values, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With sixteen ids the order matters for diagnosis: only the first absent one is named even if
    // several are missing, so a layout lacking both cl_record and tv_read reports cl_record.
    missingId: {
      id = R.id.cl_main_floating_banner;
      // Each cast is unchecked against the layout, so a view of another type under this id throws
      // ClassCastException instead of the missing-view NullPointerException.
      ConstraintLayout clMainFloatingBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMainFloatingBanner == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_begin;
      Guideline glHorizontalBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalBegin == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_end;
      Guideline glHorizontalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_main_floating_banner_close;
      ImageView ivMainFloatingBannerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatingBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_record_background;
      ImageView ivRecordBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBackground == null) {
        break missingId;
      }

      id = R.id.iv_record_close;
      ImageView ivRecordClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.pgb_record;
      ProgressBar pgbRecord = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgbRecord == null) {
        break missingId;
      }

      id = R.id.rel_record;
      RelativeLayout relRecord = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relRecord == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.vp_main_floating_banner;
      BannerViewPager vpMainFloatingBanner = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpMainFloatingBanner == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; since many share a type (four
      // ImageViews, three TextViews), swapping two would compile and bind the wrong views.
      return new ActivityMainBinding((ConstraintLayout) rootView, clMainFloatingBanner, clRecord,
          flContent, glHorizontalBegin, glHorizontalEnd, ivCover, ivMainFloatingBannerClose,
          ivRecordBackground, ivRecordClose, pgbRecord, relRecord, rvTab, tvChapterName, tvName,
          tvRead, vpMainFloatingBanner);
    }
    // getResourceName gives the package:type/entry form of that id, for example naming the
    // rel_record entry if that lookup was the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
