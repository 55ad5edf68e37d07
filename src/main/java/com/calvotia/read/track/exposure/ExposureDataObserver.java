/*
 * Hooks a BookExposureTracker to adapter data changes: whole-set changes, range changes with or
 * without payload, inserts, removals and moves each call resetEvaluation. The positions and counts
 * passed in are ignored, so a one-item change and a full reload reset the tracker the same way.
 */
package com.calvotia.read.track.exposure;

import androidx.recyclerview.widget.RecyclerView;

public final class ExposureDataObserver extends RecyclerView.AdapterDataObserver {
    public final BookExposureTracker tracker;

    public ExposureDataObserver(BookExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onChanged() {
        tracker.resetEvaluation();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        tracker.resetEvaluation();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        tracker.resetEvaluation();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        tracker.resetEvaluation();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        tracker.resetEvaluation();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        tracker.resetEvaluation();
    }
}
