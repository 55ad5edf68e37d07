/*
 * Wraps a StateFlow so that each collection passes through a collector chosen by kind. Kind 0 uses
 * TabFilteringCollector, kind 1 uses ContentTabFlowMapper, and any other value uses
 * UnlockRecordsStateEmitter. Each one is built from the downstream collector and the stored tab.
 */
package com.calvotia.read.ui.library;

import com.calvotia.read.ui.common.ContentTypeTab;
import com.calvotia.read.ui.me.unlock.records.UnlockRecordsStateEmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * 持有一个源 Flow
 * <p>
 * collect 时按 kind 用携带 tab 的 collector 包装下游，再收集源 Flow
 */
public final class ContentTypeFlowCollector implements Flow {

    public final Flow flow;
    public final ContentTypeTab tab;
    public final int kind;

    public ContentTypeFlowCollector(StateFlow flow, ContentTypeTab tab, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.tab = tab;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0:
                // Each collect call builds its own wrapper instance.
                TabFilteringCollector tabCollector = new TabFilteringCollector(flowCollector, this.tab);
                Object collect = this.flow.collect(tabCollector, continuation);
                // COROUTINE_SUSPENDED from the source is returned unchanged so the caller suspends
                // until collection resumes; any other result means collection finished, and Unit
                // is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                ContentTabFlowMapper contentTabFlowMapper = new ContentTabFlowMapper(flowCollector, this.tab);
                Object collect2 = this.flow.collect(contentTabFlowMapper, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                final UnlockRecordsStateEmitter unlockRecordsStateEmitter = new UnlockRecordsStateEmitter(flowCollector, this.tab);
                Object collect3 = this.flow.collect(unlockRecordsStateEmitter, continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
