/*
 * A ButterKnife binder. The constructor looks up refreshLayout and rvRecord in the source view and
 * assigns them to the fragment. unbind clears those fields and its own target reference.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TransactionRecordsFragment_ViewBinding implements Unbinder {
  private TransactionRecordsFragment target;

  public TransactionRecordsFragment_ViewBinding(TransactionRecordsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRecord = null;
  }
}
