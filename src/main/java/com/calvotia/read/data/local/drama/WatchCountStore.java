package com.calvotia.read.data.local.drama;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WatchCountStore {

    public final StateFlow<ShortDramaAccountState> flow;
    public final MutableStateFlow<ShortDramaAccountState> state;

    public WatchCountStore() {
        // The account generation starts at 0.
        MutableStateFlow<ShortDramaAccountState> mutableFlowC = StateFlowKt.MutableStateFlow(new ShortDramaAccountState(0L, null, false, false));
        this.state = mutableFlowC;
        this.flow = FlowKt.asStateFlow(mutableFlowC);
    }

    /**
     * Synchronized because the generation is read, incremented and written back; concurrent calls
     * could otherwise lose an increment.
     */
    public final synchronized void incrementWatchCount() {
        MutableStateFlow<ShortDramaAccountState> mutableFlow = this.state;
        ShortDramaAccountState next = new ShortDramaAccountState(mutableFlow.getValue().getGeneration() + 1L, null, false, false);
        mutableFlow.setValue(next);
    }
}
