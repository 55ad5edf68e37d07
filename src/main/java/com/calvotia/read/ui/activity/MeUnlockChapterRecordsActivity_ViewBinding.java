/*
 * Binds the RecyclerView and SmartRefreshLayout of the shared coin-records layout into
 * MeUnlockChapterRecordsActivity, which is why the list is looked up by the rvCoinsRecords id. The
 * one-argument constructor searches the activity window's decor view, and a missing or wrongly
 * typed view throws. unbind nulls both fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MeUnlockChapterRecordsActivity_ViewBinding implements Unbinder {
  private MeUnlockChapterRecordsActivity target;

  @UiThread
  public MeUnlockChapterRecordsActivity_ViewBinding(MeUnlockChapterRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeUnlockChapterRecordsActivity_ViewBinding(MeUnlockChapterRecordsActivity target,
      View source) {
    this.target = target;

    target.rvCoinsRecords = Utils.findRequiredViewAsType(source, R.id.rvCoinsRecords, "field 'rvCoinsRecords'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeUnlockChapterRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoinsRecords = null;
    target.refreshLayout = null;
  }
}
