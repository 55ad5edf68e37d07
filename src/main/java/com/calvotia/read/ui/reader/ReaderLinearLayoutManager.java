/*
 * Picks one scroll axis from scrollOrientation and lets scrollDisabled freeze both axes. Layout
 * and prefetch are wrapped so their exceptions are caught here instead of reaching RecyclerView.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ReaderLinearLayoutManager extends LinearLayoutManager {

    /**
     * When true, both canScroll methods return false, so scrolling by touch stops on either axis.
     */
    public boolean scrollDisabled;
    // 1 scrolls horizontally, 0 vertically
    public int scrollOrientation;

    public ReaderLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollHorizontally() {
        // Any scrollOrientation other than 0 or 1 leaves both axes unscrollable.
        return scrollOrientation == 1 && !scrollDisabled;
    }

    @Override
    public final boolean canScrollVertically() {
        return scrollOrientation == 0 && !scrollDisabled;
    }

    @Override
    public final void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // Any Exception thrown during layout is printed and dropped, so the pass may end without
        // finishing the layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void collectInitialPrefetchPositions(int adapterItemCount,
            @NonNull RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // An IllegalArgumentException here skips prefetching for that pass.
        try {
            super.collectInitialPrefetchPositions(adapterItemCount, layoutPrefetchRegistry);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void collectAdjacentPrefetchPositions(int dx, int dy, @NonNull RecyclerView.State state,
            @NonNull RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException ignored) {
        }
    }

}
