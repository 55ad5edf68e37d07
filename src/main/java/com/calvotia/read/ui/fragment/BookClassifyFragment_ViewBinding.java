/*
 * Binds the fragment's refresh layout and RecyclerView from its view, using the same lookups as
 * the activity binding.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookClassifyFragment_ViewBinding implements Unbinder {
    public BookClassifyFragment_ViewBinding(BookClassifyFragment bookClassifyFragment, View view) {
        bookClassifyFragment.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, 2131362957, "field 'refreshLayout'", SmartRefreshLayout.class);
        bookClassifyFragment.rvBooks = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131362985, "field 'rvBooks'"), 2131362985, "field 'rvBooks'", RecyclerView.class);
    }

    /**
     * Keeps no reference to the fragment, so unbinding leaves both view fields set.
     */
    @Override
    public void unbind() {
    }
}
