package com.calvotia.read.ui.reader;

import androidx.viewpager2.widget.ViewPager2;

/** ReaderView3's pager: the page turned to becomes the current one. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final ReaderView3 view;

    public PageChangeCallback(ReaderView3 view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        view.selectPage(position);
    }
}
