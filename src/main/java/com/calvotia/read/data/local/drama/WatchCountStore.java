package com.calvotia.read.data.local.drama;

import kotlinx.coroutines.flow.J0_2;
import kotlinx.coroutines.flow.X0_2;

public final class WatchCountStore {

    public final J0_2 flow;
    public final X0_2 state;

    public WatchCountStore() {
        // The watch count starts at 0.
        X0_2 mutableFlowC = kotlinx.coroutines.flow.j.c(new ShortDramaAccountState(0L, null, 15));
        this.state = mutableFlowC;
        this.flow = new J0_2(mutableFlowC);
    }

    /**
     * Synchronized because the count is read, incremented and written back; concurrent calls could
     * otherwise lose an increment.
     */
    public final synchronized void incrementWatchCount() {
        X0_2 mutableFlow = this.state;
        ShortDramaAccountState next = new ShortDramaAccountState(((ShortDramaAccountState) mutableFlow.getValue()).watchCount + 1L, null, 14);
        mutableFlow.getClass();
        mutableFlow.l(null, next);
    }
}
