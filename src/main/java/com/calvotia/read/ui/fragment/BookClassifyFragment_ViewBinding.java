package com.calvotia.read.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookClassifyFragment_ViewBinding implements Unbinder {
    public BookClassifyFragment_ViewBinding(BookClassifyFragment bookClassifyFragment, View view) {
        bookClassifyFragment.refreshLayout = (SmartRefreshLayout) ViewBindingUtils.findRequiredViewAsType(view, 2131362957, "field 'refreshLayout'", SmartRefreshLayout.class);
        // rvBooks uses the same id in both nested calls, and the quoted field name goes with each.
        bookClassifyFragment.rvBooks = (RecyclerView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'rvBooks'", 2131362985), 2131362985, "field 'rvBooks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
