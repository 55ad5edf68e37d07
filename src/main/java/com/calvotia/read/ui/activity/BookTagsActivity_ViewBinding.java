/*
 * Looks up refreshLayout and rvBooks in the inflated view by resource id and stores them in
 * BookTagsActivity's fields; unbind clears those fields again.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookTagsActivity_ViewBinding implements Unbinder {
    private BookTagsActivity target;

    public BookTagsActivity_ViewBinding(BookTagsActivity bookTagsActivity, View view) {
        this.target = bookTagsActivity;
        bookTagsActivity.refreshLayout = (SmartRefreshLayout) binding.ButterKnifeFinder.findViewAsType(view, 2131362939, "field 'refreshLayout'", SmartRefreshLayout.class);
        bookTagsActivity.rvBooks = (RecyclerView) binding.ButterKnifeFinder.castView(binding.ButterKnifeFinder.findView(view, "field 'rvBooks'", 2131362966), 2131362966, "field 'rvBooks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is set to null on the first unbind, so any later call returns without touching
        // the activity.
        if (target != null) {
            target.refreshLayout = null;
            target.rvBooks = null;
            target = null;
        }
    }
}
