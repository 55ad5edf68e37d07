/*
 * Binds the discover child-tab layout, whose root is a SmartRefreshLayout holding one
 * RvScrollDirectionView. Both inflate overloads end in bind, which takes the root itself as
 * refreshLayout and finds rvContent by id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverChildTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, so refresh calls and getRoot reach one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RvScrollDirectionView rvContent;

  private FragmentDiscoverChildTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RvScrollDirectionView rvContent) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. An attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_discover_child_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverChildTabBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      // This cast runs before the rv_content lookup, so a root of another type throws
      // ClassCastException and never reaches the missing-id report.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_content;
      RvScrollDirectionView rvContent =
          (RvScrollDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentDiscoverChildTabBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvContent);
    }
    // Only rv_content can be missing here, so the message always names that id in
    // "package:id/rv_content" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
