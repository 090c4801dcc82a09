/*
 * Holds a single process-wide MutableStateFlow, current, whose initial value is null.
 */
package com.ralnodor.app.feature.gym.branding;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class BrandingState {

    public static final MutableStateFlow current = StateFlowKt.MutableStateFlow(null);
}
