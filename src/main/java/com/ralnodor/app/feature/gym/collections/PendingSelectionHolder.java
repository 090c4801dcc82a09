/*
 * Holds one MutableStateFlow, starting at null, shared through a public static field so any reader
 * sees the latest value set.
 */
package com.ralnodor.app.feature.gym.collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PendingSelectionHolder implements PendingSelectionSource {
    public static final MutableStateFlow pendingSelection =
            StateFlowKt.MutableStateFlow(null);
}
