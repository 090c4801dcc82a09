/*
 * Process-wide boolean state flows that both start false; flag is the read-only view of
 * mutableFlag, while hasRunningTimer is exposed only in mutable form.
 */
package com.ralnodor.app.backend;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlagFlows {

    public static final MutableStateFlow<Boolean> mutableFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final StateFlow<Boolean> flag = FlowKt.asStateFlow(mutableFlag);
    public static final MutableStateFlow<Boolean> hasRunningTimer = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
