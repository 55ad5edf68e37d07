/*
 * Flow that collects an upstream flow through a wrapping collector picked by kind, each wrapper
 * built around the downstream collector. Kinds 0, 1 and 2 use AdvertsConfigCollector,
 * UserInfoCollector and VersionCollector, and any other kind uses r0_2. Each branch returns the
 * suspension marker while the upstream collect is suspended and Unit once it completes.
 */
package com.calvotia.read.ui.start;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.r0_2;

public final class StartFlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;

    public StartFlowWrapper(Flow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.upstream.collect(new AdvertsConfigCollector(collector), continuation);
                // Passing COROUTINE_SUSPENDED back up lets the caller's coroutine resume later.
                // Any other result is replaced by Unit, because collect completes with no value.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new UserInfoCollector(collector), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new VersionCollector(collector), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.upstream.collect(new r0_2(collector), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }
}
