/*
 * Binds the search-tab layout, a ConstraintLayout root holding a Material AppBarLayout, an
 * EditText, a FrameLayout content slot and two RecyclerViews among other children. Both inflate
 * overloads end in bind, which looks up ten children in a fixed order and builds the holder only
 * when all are present. A missing id aborts with a NullPointerException naming the first absent
 * view. Later ids are not checked on that run, so restoring one missing view can expose the next.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.R;

public final class FragmentSearchTabBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; a layout with another root type fails with
   * ClassCastException at the final construction step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with R.id.appBar, so the layout id must keep that exact camel-case spelling.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine1;

  /**
   * Found by id among the children, not taken from the root.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout reCommendKeywords;

  @NonNull
  public final RelativeLayout reHotList;

  @NonNull
  public final RecyclerView rvHotList;

  @NonNull
  public final RecyclerView rvPopularKeywords;

  private FragmentSearchTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText etSearch, @NonNull FrameLayout flContent,
      @NonNull ImageView ivLine, @NonNull ImageView ivLine1, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout reCommendKeywords, @NonNull RelativeLayout reHotList,
      @NonNull RecyclerView rvHotList, @NonNull RecyclerView rvPopularKeywords) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent is used only for layout params here.
    View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id holding the failing resource id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      // A view at et_search that is not an EditText makes this cast throw ClassCastException
      // instead of the missing-view error.
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.re_commend_keywords;
      RelativeLayout reCommendKeywords = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reCommendKeywords == null) {
        break missingId;
      }

      id = R.id.re_hot_list;
      RelativeLayout reHotList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reHotList == null) {
        break missingId;
      }

      id = R.id.rv_hot_list;
      RecyclerView rvHotList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotList == null) {
        break missingId;
      }

      id = R.id.rv_popular_keywords;
      RecyclerView rvPopularKeywords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPopularKeywords == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, in the same order in which the constructor
      // takes its arguments.
      return new FragmentSearchTabBinding((ConstraintLayout) rootView, appBar, etSearch, flContent,
          ivLine, ivLine1, llTop, reCommendKeywords, reHotList, rvHotList, rvPopularKeywords);
    }
    // The resource name, e.g. "com.calvotia.read:id/rv_hot_list", is used instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here, rather than a null return, keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
