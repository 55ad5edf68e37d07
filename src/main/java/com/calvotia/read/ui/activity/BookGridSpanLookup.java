/*
 * Tells a GridLayoutManager how many spans each bookshelf item takes, based on that item's view
 * type in EditBookshelfActivity.selectedBooks.
 */
package com.calvotia.read.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvotia.read.model.entity.BookInfoBean;

public final class BookGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final EditBookshelfActivity activity;

    public BookGridSpanLookup(EditBookshelfActivity editBookshelfActivity) {
        this.activity = editBookshelfActivity;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // Example: an item whose getViewType() is 4 spans 3 columns and any other item spans 1; i
        // must be a valid index into selectedBooks.
        if (((BookInfoBean) this.activity.selectedBooks.get(i)).getViewType() == 4) {
            return 3;
        }
        return 1;
    }
}
