package com.calvotia.read.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryScrollListener;

/**
 * Horizontal gallery row. Side padding of half the free width lets the first and the last item
 * reach the centre; the snap helper brings the item nearest the centre there, and scrollListener
 * makes it the selected one. After each layout and scroll, itemCallback gets every item with its
 * distance from the centre in item widths, from -1 (left) to 1 (right).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void showGalleryItem(int position);
    }

    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public final GalleryScrollListener scrollListener = new GalleryScrollListener(this);
    public RecyclerView recyclerView;
    public int initialPosition;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public View selectedView;
    public ItemTransformer itemCallback;
    public OnItemSelectedListener listener;
    private int sidePadding = -1;
    private int paddedWidth;

    public GalleryLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    @Override
    public int getPaddingLeft() {
        return sidePadding < 0 ? super.getPaddingLeft() : sidePadding;
    }

    @Override
    public int getPaddingRight() {
        return sidePadding < 0 ? super.getPaddingRight() : sidePadding;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The padding centres an item as wide as the first one; it is measured again when the
        // width changes.
        if (state.getItemCount() > 0 && getWidth() > 0 && paddedWidth != getWidth()) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            sidePadding = Math.max(0, (getWidth() - getDecoratedMeasuredWidth(first)) / 2);
            paddedWidth = getWidth();
            recycler.recycleView(first);
        }
        // The first layout with items starts at initialPosition, which is then the selected one.
        if (selectedPosition == RecyclerView.NO_POSITION && state.getItemCount() > 0) {
            selectedPosition = Math.min(initialPosition, state.getItemCount() - 1);
            scrollToPosition(selectedPosition);
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selectedView == null && selectedPosition != RecyclerView.NO_POSITION) {
            selectedView = findViewByPosition(selectedPosition);
            if (selectedView != null) selectedView.setSelected(true);
        }
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (itemCallback == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / child.getWidth()));
            itemCallback.transformItem(this, child, fraction);
        }
    }
}
