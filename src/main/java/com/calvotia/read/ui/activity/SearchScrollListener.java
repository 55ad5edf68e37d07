/*
 * Reports hot-recommendation exposure through SearchActivity on every onScrolled call; dx and dy
 * are ignored, so calls with zero deltas after a layout pass also report.
 */
package com.calvotia.read.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        this.activity.reportHotExposure("\u70ed\u95e8\u63a8\u8350\u5217\u8868\u6eda\u52a8");
    }
}
