/*
 * Binds the records screen's RecyclerView and SmartRefreshLayout into the activity's fields, and
 * clears them again in unbind. The one-argument constructor searches from the activity window's
 * decor view. findRequiredViewAsType throws when an id is missing or the view has another type.
 * unbind clears target before nulling the fields, so a second call throws IllegalStateException.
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

public class MeCoinsRecordsActivity_ViewBinding implements Unbinder {
  private MeCoinsRecordsActivity target;

  @UiThread
  public MeCoinsRecordsActivity_ViewBinding(MeCoinsRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCoinsRecordsActivity_ViewBinding(MeCoinsRecordsActivity target, View source) {
    this.target = target;

    target.rvCoinsRecords = Utils.findRequiredViewAsType(source, R.id.rvCoinsRecords, "field 'rvCoinsRecords'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCoinsRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoinsRecords = null;
    target.refreshLayout = null;
  }
}
