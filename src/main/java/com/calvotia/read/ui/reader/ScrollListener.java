/*
 * Keeps ReaderView3's page state in step with its list: every scroll step refreshes the page
 * indicator, and an idle scroll hands the resting position to selectPage.
 */
package com.calvotia.read.ui.reader;

import androidx.recyclerview.widget.RecyclerView;

/** ReaderView3's list: when a scroll settles, the page it rests on becomes the current one. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final ReaderView3 view;

    public ScrollListener(ReaderView3 view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && view.layoutManager != null) {
            // A page taller than the list is never fully visible, so the first partly visible item
            // is used instead; -1 from both means no item is laid out.
            int pos = view.layoutManager.findFirstCompletelyVisibleItemPosition();
            if (pos < 0) {
                pos = view.layoutManager.findFirstVisibleItemPosition();
            }
            // Skipping the current index stops a scroll that ends on the same page from selecting
            // it again.
            if (pos >= 0 && pos != view.currentIndex) {
                view.selectPage(pos);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        view.updatePageIndicator();
    }
}
