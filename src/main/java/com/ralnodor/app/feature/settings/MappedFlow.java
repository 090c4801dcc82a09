/*
 * A Flow that forwards collection to a source flow and hands it a wrapper around the downstream
 * collector: CustomExerciseCollector for variant 0 and GroupIdMapCollector for any other variant.
 * What reaches the downstream collector depends on those wrappers. When source.collect returns the
 * COROUTINE_SUSPENDED marker, that marker is passed straight back so the coroutine suspends. Any
 * other return is replaced by Unit to signal completion.
 */
package com.ralnodor.app.feature.settings;

import com.ralnodor.app.feature.social.GroupIdMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final Flow source;

    public MappedFlow(Flow flow, int i) {
        this.variant = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return switch (this.variant) {
            case 0 -> {
                Object collectResult = this.source.collect(new CustomExerciseCollector(flowCollector), continuation);
                yield collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : Unit.INSTANCE;
            }
            default -> {
                Object groupCollectResult = this.source.collect(new GroupIdMapCollector(flowCollector), continuation);
                yield groupCollectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? groupCollectResult : Unit.INSTANCE;
            }
        };
    }
}
