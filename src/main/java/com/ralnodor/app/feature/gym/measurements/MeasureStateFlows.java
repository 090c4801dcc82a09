/*
 * Two public static MutableStateFlows shared by all callers: a count starting at 0 and a selection
 * starting at null.
 */
package com.ralnodor.app.feature.gym.measurements;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MeasureStateFlows {
    public static final MutableStateFlow countState = StateFlowKt.MutableStateFlow(0);
    public static final MutableStateFlow selectionState = StateFlowKt.MutableStateFlow(null);
}
