package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookClassifyActivity_ViewBinding implements Unbinder {
    public BookClassifyActivity_ViewBinding(BookClassifyActivity bookClassifyActivity, View view) {
        bookClassifyActivity.refreshLayout = (SmartRefreshLayout) P2.b_2.c(view, 2131362957, "field 'refreshLayout'", SmartRefreshLayout.class);
        // rvBooks uses the same id in both calls, and the quoted field name goes with each.
        bookClassifyActivity.rvBooks = (RecyclerView) P2.b_2.a(P2.b_2.b(view, "field 'rvBooks'", 2131362985), 2131362985, "field 'rvBooks'", RecyclerView.class);
    }
}
