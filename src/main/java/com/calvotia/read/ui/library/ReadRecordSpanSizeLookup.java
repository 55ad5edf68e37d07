/*
 * Picks grid span sizes from the view types of the read-record adapter's items.
 */
package com.calvotia.read.ui.library;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvotia.read.model.entity.BookReadRecordBean;

/**
 * viewType 为 4 的条目占满一整行
 * <p>
 * 其余条目占用一个格子
 */
public final class ReadRecordSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ReadRecordPageFragment fragment;
    public final int fullSpanSize;

    public ReadRecordSpanSizeLookup(ReadRecordPageFragment fragment, int fullSpanSize) {
        this.fragment = fragment;
        this.fullSpanSize = fullSpanSize;
    }

    @Override
    public int getSpanSize(int position) {
        ReadRecordPageFragment.Companion companion = ReadRecordPageFragment.Companion;
        java.util.List items = fragment.getAdapter().getItems();
        // Positions at or past the item count get no item and so span 1.
        BookReadRecordBean item = position < items.size() ? (BookReadRecordBean) items.get(position) : null;
        Integer viewType = item != null ? item.getViewType() : null;
        // With fullSpanSize 2, a viewType 4 record spans 2 columns, while viewType 1 or a null
        // viewType spans 1.
        return viewType == null || viewType != 4 ? 1 : fullSpanSize;
    }
}
