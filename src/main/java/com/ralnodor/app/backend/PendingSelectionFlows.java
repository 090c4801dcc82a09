package com.ralnodor.app.backend;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PendingSelectionFlows {

    /**
     * Starts null, so every collector of pendingSelection must handle the empty case.
     */
    public static final MutableStateFlow mutablePendingSelection = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow pendingSelection = FlowKt.asStateFlow(mutablePendingSelection);

    /** The device's region code ("US", "CA", ...); the edit-gym dialog offers dues tracking in the US. */
    public static final StateFlow region = StateFlowKt.MutableStateFlow(java.util.Locale.getDefault().getCountry());
}
