/*
 * Static slots for a pending one-argument callback, a two-argument handler and a pending state
 * that starts as null; the callbacks are volatile so a write on one thread is seen on others, and
 * pendingState is the read-only view of mutablePendingState.
 */
package com.ralnodor.app.backend;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PendingCallbacks {

    public static volatile Function1 pendingCallback;
    public static volatile Function2 pendingHandler;
    public static final MutableStateFlow mutablePendingState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow pendingState = FlowKt.asStateFlow(mutablePendingState);
}
