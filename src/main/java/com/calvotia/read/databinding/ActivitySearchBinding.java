/*
 * Binds the views of the activity_search layout to typed fields, so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and pass the resulting root to
 * bind. bind can also be called directly on a root that was inflated elsewhere. bind looks up
 * eleven child IDs in a fixed order and casts each one to its expected widget type. It stops at
 * the first ID it cannot find and reports that ID's resource name in a NullPointerException;
 * otherwise it returns an instance whose root is exposed through getRoot.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.R;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life, even if the hierarchy later changes.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A {@link com.google.android.material.appbar.AppBarLayout} for this view.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under R.id.et_search; bind casts it to AppCompatEditText, so giving the layout a
   * different widget type for that ID fails there with a ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * A {@link android.widget.FrameLayout} for this view.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * A {@link android.widget.ImageView} for this view.
   */
  @NonNull
  public final ImageView ivLine;

  /**
   * A {@link android.widget.ImageView} for this view.
   */
  @NonNull
  public final ImageView ivLine1;

  /**
   * A {@link android.widget.LinearLayout} for this view.
   */
  @NonNull
  public final LinearLayout llTop;

  /**
   * A {@link android.widget.RelativeLayout} for this view.
   */
  @NonNull
  public final RelativeLayout reCommendKeywords;

  /**
   * A {@link android.widget.RelativeLayout} for this view.
   */
  @NonNull
  public final RelativeLayout reHotList;

  /**
   * A {@link androidx.recyclerview.widget.RecyclerView} for this view.
   */
  @NonNull
  public final RecyclerView rvHotList;

  /**
   * A {@link androidx.recyclerview.widget.RecyclerView} for this view.
   */
  @NonNull
  public final RecyclerView rvPopularKeywords;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after every
   * lookup returned a non-null view.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatEditText etSearch, @NonNull FrameLayout flContent, @NonNull ImageView ivLine,
      @NonNull ImageView ivLine1, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout reCommendKeywords, @NonNull RelativeLayout reHotList,
      @NonNull RecyclerView rvHotList, @NonNull RecyclerView rvPopularKeywords,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.ivLine = ivLine;
    this.ivLine1 = ivLine1;
    this.llTop = llTop;
    this.reCommendKeywords = reCommendKeywords;
    this.reHotList = reHotList;
    this.rvHotList = rvHotList;
    this.rvPopularKeywords = rvPopularKeywords;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes from XML are not applied and the root is not attached anywhere.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it; inflate then returns the layout root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, which skips the constructor call and falls
    // through to the error path with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failed view; for
      // example, if app_bar is found but et_search is not, the exception reports et_search and the
      // nine later IDs are never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.re_commendKeywords;
      RelativeLayout reCommendKeywords = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reCommendKeywords == null) {
        break missingId;
      }

      id = R.id.re_hotList;
      RelativeLayout reHotList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reHotList == null) {
        break missingId;
      }

      id = R.id.rv_hotList;
      RecyclerView rvHotList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotList == null) {
        break missingId;
      }

      id = R.id.rv_popularKeywords;
      RecyclerView rvPopularKeywords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPopularKeywords == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root itself must be a ConstraintLayout
      // or this cast throws a ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, appBar, etSearch, flContent, ivLine,
          ivLine1, llTop, reCommendKeywords, reHotList, rvHotList, rvPopularKeywords, tvCancel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
