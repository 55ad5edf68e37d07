/*
 * Keeps the gallery layout manager's selection in step with the child the snap helper picks.
 * onScrolled moves the selected view and position as the snap target changes. While a scroll is
 * still running it only marks the listener call as pending. onScrollStateChanged, once the list
 * goes idle, settles the final choice and sends any pending call. Both methods write the manager's
 * selectedView and selectedPosition fields.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.widget.GalleryLayoutManager;

import logging.Logger2;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryLayoutManager manager;

    /**
     * Last state seen by onScrollStateChanged. onScrolled reads it to decide whether to notify the
     * listener now or later.
     */
    public int scrollState;
    /**
     * Set when the selection changed during a non-idle scroll. Cleared once the listener has been
     * told.
     */
    public boolean pendingSelect;

    public GalleryScrollListener(GalleryLayoutManager layoutManager) {
        manager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View view = manager.snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (view != null) {
                int position = recyclerView.getLayoutManager().getPosition(view);
                // Reached when the settled position differs from the last one selected by
                // onScrolled, so the selection is changed and reported here directly.
                if (position != manager.selectedPosition) {
                    if (manager.selectedView != null) {
                        manager.selectedView.setSelected(false);
                    }
                    manager.selectedView = view;
                    view.setSelected(true);
                    manager.selectedPosition = position;
                    pendingSelect = false;
                    if (manager.listener != null) {
                        manager.listener.showGalleryItem(position);
                    }
                } else {
                    // The position is unchanged but a change made mid-scroll was not yet reported,
                    // so it is reported once here.
                    if (manager.listener != null && pendingSelect) {
                        pendingSelect = false;
                        manager.listener.showGalleryItem(manager.selectedPosition);
                    }
                }
            } else {
                // A null snap view, for example when the last item is fully visible, only logs.
                Logger2.e("GalleryLayoutManager", "onScrollStateChanged: snap null");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View view = manager.snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (view != null) {
            int position = recyclerView.getLayoutManager().getPosition(view);
            if (position != manager.selectedPosition) {
                if (manager.selectedView != null) {
                    manager.selectedView.setSelected(false);
                }
                manager.selectedView = view;
                view.setSelected(true);
                manager.selectedPosition = position;
                // Only an idle list notifies straight away. During a drag or a fling the call
                // waits for the idle state.
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    pendingSelect = true;
                } else {
                    if (manager.listener != null) {
                        manager.listener.showGalleryItem(position);
                    }
                }
            }
        }
    }

}
