/*
 * Flow that collects a StateFlow through one of four wrapping collectors chosen by kind:
 * GymSettingsMapper, GymFlagMapper, SignedInCollector or PairMapCollector. Collecting it collects
 * the upstream with the chosen wrapper around the downstream collector.
 */
package com.ralnodor.app;

import com.ralnodor.app.backend.SignedInCollector;
import com.ralnodor.app.feature.social.PairMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class SwitchableFlow implements Flow {
    /**
     * 0 to 2 select the first three wrappers; any other value uses PairMapCollector.
     */
    public final int kind;

    public final StateFlow upstream;

    public SwitchableFlow(StateFlow stateFlow, int i) {
        this.kind = i;
        this.upstream = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.upstream.collect(new GymSettingsMapper(flowCollector), continuation);
                // A suspension marker is passed back so the caller suspends; any other result is
                // returned as Unit.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new GymFlagMapper(flowCollector), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new SignedInCollector(flowCollector), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.upstream.collect(new PairMapCollector(flowCollector), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
        }
    }
}
