/*
 * Binds the activity's refresh layout and RecyclerView from the inflated view and clears them
 * again on unbind.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookClassifyActivity_ViewBinding implements Unbinder {
    private BookClassifyActivity target;

    public BookClassifyActivity_ViewBinding(BookClassifyActivity bookClassifyActivity, View view) {
        this.target = bookClassifyActivity;
        // ButterKnife's required lookups throw if the id is missing or the view has another type.
        bookClassifyActivity.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, 2131362957, "field 'refreshLayout'", SmartRefreshLayout.class);
        bookClassifyActivity.rvBooks = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131362985, "field 'rvBooks'"), 2131362985, "field 'rvBooks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookClassifyActivity target = this.target;
        // A second unbind throws, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.rvBooks = null;
    }
}
