/*
 * Wraps an upstream flow so that collection passes through an extra collector chosen by kind
 * before reaching the caller's collector. Kind 0 goes through GymIdFilterCollector, and any other
 * value takes the StateFlow path with HasWorkoutsCollector.
 */
package com.ralnodor.app.feature.gym;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

// Flow that collects the upstream flow through the collector selected by $kind.
public final class MappingFlow implements Flow {
    public final int $kind;
    public final Flow $this_map;

    public MappingFlow(Flow $this_map, int $kind) {
        this.$kind = $kind;
        this.$this_map = $this_map;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation p0) {
        Object object;
        switch ($kind) {
            case 0:
                object = $this_map.collect(new GymIdFilterCollector(collector), p0);
                // A suspended collect must return the COROUTINE_SUSPENDED marker unchanged so the
                // coroutine can resume later; a completed result is replaced by Unit.
                return (object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE);
        }

        // Every nonzero kind requires the upstream to be a StateFlow; otherwise this cast throws
        // ClassCastException before anything is collected.
        object = ((StateFlow)$this_map).collect(new HasWorkoutsCollector(collector), p0);
        return (object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE);
    }
}
