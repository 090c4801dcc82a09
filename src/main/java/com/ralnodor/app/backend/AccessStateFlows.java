/*
 * Holds the app-wide access state as a Kotlin StateFlow that starts with every flag false; code
 * updates mutableAccessState and readers observe the read-only accessState view of it.
 */
package com.ralnodor.app.backend;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AccessStateFlows {

    public static final MutableStateFlow mutableAccessState = StateFlowKt.MutableStateFlow(new AccessState(false, false, false, false, false));
    public static final StateFlow accessState = FlowKt.asStateFlow(mutableAccessState);
}
