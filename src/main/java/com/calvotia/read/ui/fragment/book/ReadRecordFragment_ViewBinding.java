/*
 * Binds the fragment's record list, refresh layout and activity cover image from the inflated view
 * by id, and attaches a ClickDelegateListener made from the fragment and 2 to the cover image. The
 * cover view is kept in a field so unbind can detach that listener.
 */
package com.calvotia.read.ui.fragment.book;

import P2.b_2;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.calvotia.read.R;
import com.calvotia.read.ui.activity.ClickDelegateListener;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReadRecordFragment_ViewBinding implements Unbinder {
  public ReadRecordFragment_ViewBinding(ReadRecordFragment target, View source) {
    target.rvRecord = b_2.c(source, R.id.rv_record, "field 'rvRecord'", RvScrollDirectionView.class);
    target.refreshLayout = b_2.a(b_2.b(source, "field 'refreshLayout'", R.id.refresh_layout), R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = b_2.b(source, "field 'ivActivityCover' and method 'onClick'", R.id.iv_activity_cover);
    target.ivActivityCover = b_2.a(view, R.id.iv_activity_cover, "field 'ivActivityCover'", ImageView.class);
    // Stored so unbind reaches the same view that got the listener.
    activityCoverView = view;
    view.setOnClickListener(new ClickDelegateListener(target, 2));
  }

  @Override
  public void unbind() {
    activityCoverView.setOnClickListener(null);
  }

  public final View activityCoverView;
}
