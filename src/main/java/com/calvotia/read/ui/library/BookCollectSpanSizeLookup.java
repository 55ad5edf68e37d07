/*
 * Gives grid span sizes for the collection page's book adapter, based on each item's viewType.
 */
package com.calvotia.read.ui.library;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvotia.read.model.entity.BaseEmptyBean;
import com.calvotia.read.model.entity.BookInfoBean;

/**
 * viewType 为 4 的条目占满一整行
 * <p>
 * 其余条目占用一个格子
 */
public final class BookCollectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BookCollectPageFragmentV2 fragment;
    public final int fullSpanSize;

    public BookCollectSpanSizeLookup(BookCollectPageFragmentV2 fragment, int fullSpanSize) {
        this.fragment = fragment;
        this.fullSpanSize = fullSpanSize;
    }

    @Override
    public int getSpanSize(int position) {
        BookCollectPageFragmentV2.Companion companion = BookCollectPageFragmentV2.Companion;
        // getItemOrNull returns null for a position with no item, which falls through to span 1.
        BaseEmptyBean bookInfoBean = (BookInfoBean) fragment.getBookAdapter().getItemOrNull(position);
        Integer viewType = bookInfoBean != null ? bookInfoBean.getViewType() : null;
        // With fullSpanSize 3, a viewType 4 item spans 3 columns; a null viewType or any other
        // value spans 1.
        return viewType == null || viewType != 4 ? 1 : fullSpanSize;
    }
}
