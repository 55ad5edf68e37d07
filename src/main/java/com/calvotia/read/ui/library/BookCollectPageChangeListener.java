/*
 * Keeps BookCollectFragmentV2 in step with its pager: each page selection updates the view model's
 * tab, then the tab highlight, then child exposure, in that order.
 */
package com.calvotia.read.ui.library;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.ui.common.ContentTypeTab;

import kotlin.collections.CollectionsKt;

public final class BookCollectPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BookCollectFragmentV2 fragment;

    public BookCollectPageChangeListener(BookCollectFragmentV2 bookCollectFragmentV2) {
        super();
        this.fragment = bookCollectFragmentV2;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        BookCollectFragmentV2 bookCollectFragmentV2 = this.fragment;
        // Positions outside tabs fall back to the Novel tab, so the view model always receives a
        // non-null tab.
        ContentTypeTab contentTypeTab = (ContentTypeTab) CollectionsKt.getOrNull(bookCollectFragmentV2.tabs, position);
        if (contentTypeTab == null) {
            contentTypeTab = ContentTypeTab.Novel;
        }
        bookCollectFragmentV2.getViewModel().selectTab(contentTypeTab);
        bookCollectFragmentV2.updateTabSelection(position);
        bookCollectFragmentV2.dispatchChildExposure();
    }
}
