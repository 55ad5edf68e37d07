/*
 * Applies a chapter that ChapterLoader has laid out to ReaderView3's page list and position.
 * onLoaded replaces the whole list and selects a page of it. onNeighbourLoaded adds a chapter
 * before or after what is already shown.
 */
package com.calvotia.read.ui.reader;

import java.util.ArrayList;

/** Puts a laid-out chapter into ReaderView3's page list: the current one in place of what it held, a neighbour before or after. */
public final class ChapterLoadCallback {
    private final ReaderView3 view;

    public ChapterLoadCallback(ReaderView3 view) {
        this.view = view;
    }

    public void onLoaded(ChapterData data, int pageIndex) {
        // The flag is cleared before buildItems, so a null result still ends the loading state.
        view.isLoading = false;
        ArrayList<ChapterItem> pages = view.buildItems(data);
        if (pages == null) {
            return;
        }
        view.items.clear();
        view.items.addAll(pages);
        // Only content items (type 0) can match. If no page has the asked index, the start stays
        // at 0, the first item.
        int start = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).itemType == 0 && pages.get(i).pageIndex == pageIndex) {
                start = i;
                break;
            }
        }
        view.currentIndex = start;
        view.setVertical(view.getScrollType());
        view.selectPage(start);
    }

    public void onNeighbourLoaded(ChapterData data, boolean next) {
        // A chapter already in the list is ignored, so a chapter is never added twice.
        if (view.containsChapter(data.chapterId)) {
            return;
        }
        ArrayList<ChapterItem> pages = view.buildItems(data);
        if (pages == null) {
            return;
        }
        if (next) {
            view.items.addAll(pages);
        } else {
            view.items.addAll(0, pages);
            // Prepending moves the current item back. A current index of 2 with 5 pages put in
            // front becomes 7, so the same page stays current.
            view.currentIndex += pages.size();
        }
        view.scrollAdapter.notifyDataSetChanged();
        view.pagerAdapter.notifyDataSetChanged();
        if (!next) {
            view.setVertical(view.getScrollType());
        }
    }
}
