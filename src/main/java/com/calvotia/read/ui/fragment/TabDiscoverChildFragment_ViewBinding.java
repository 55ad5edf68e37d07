/*
 * Binds the fragment's refresh layout and content list from the inflated view by resource id,
 * failing if either view is missing or of the wrong type, and clears both references on unbind.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;

import bind.ButterKnifeFinder;
import butterknife.Unbinder;

import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TabDiscoverChildFragment_ViewBinding implements Unbinder {
  private TabDiscoverChildFragment target;

  public TabDiscoverChildFragment_ViewBinding(TabDiscoverChildFragment fragment, View view) {
    this.target = fragment;
    fragment.refreshLayout = (SmartRefreshLayout)ButterKnifeFinder.findRequiredViewAsType(view, 2131362939, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.rvContent = (RvScrollDirectionView)ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(view, "field 'rvContent'", 2131362969), 2131362969, "field 'rvContent'", RvScrollDirectionView.class);
  }

  @Override
  public void unbind() {
    TabDiscoverChildFragment fragment = this.target;
    // A second unbind returns early because target is cleared on the first call.
    if (fragment == null) {
      return;
    }
    this.target = null;
    fragment.refreshLayout = null;
    fragment.rvContent = null;
  }
}
