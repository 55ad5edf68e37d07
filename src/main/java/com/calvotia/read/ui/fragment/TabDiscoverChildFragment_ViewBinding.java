package com.calvotia.read.ui.fragment;

import android.view.View;

import bind.ButterKnifeFinder;
import butterknife.Unbinder;

import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the two required views from the fragment's root; a missing id or a view of the wrong type
 * fails here, before the fragment touches either field.
 */
public class TabDiscoverChildFragment_ViewBinding implements Unbinder {
  public TabDiscoverChildFragment_ViewBinding(TabDiscoverChildFragment fragment, View view) {
    fragment.refreshLayout = (SmartRefreshLayout)ButterKnifeFinder.findRequiredViewAsType(view, 2131362939, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.rvContent = (RvScrollDirectionView)ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(view, "field 'rvContent'", 2131362969), 2131362969, "field 'rvContent'", RvScrollDirectionView.class);
  }
}
