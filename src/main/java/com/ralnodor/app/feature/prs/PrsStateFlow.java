/*
 * Wraps a StateFlow so that each collection goes through a SessionPresenceCollector built around
 * the downstream collector.
 */
package com.ralnodor.app.feature.prs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class PrsStateFlow implements Flow {
    public final StateFlow $this_this;

    public PrsStateFlow(StateFlow stateFlow) {
        this.$this_this = stateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        SessionPresenceCollector collector = new SessionPresenceCollector(flowCollector);
        Object objCollect = this.$this_this.collect(collector, continuation);
        // Hands the suspension marker back so the caller suspends; if collect returns anything
        // else, Unit is returned instead.
        if (objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }
}
