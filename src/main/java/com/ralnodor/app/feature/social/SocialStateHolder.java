/*
 * Holds one static MutableStateFlow that starts as null; getState returns that same shared flow to
 * every caller.
 */
package com.ralnodor.app.feature.social;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SocialStateHolder {

    public static final MutableStateFlow state;

    static {
        state = StateFlowKt.MutableStateFlow(null);
    }

    public static MutableStateFlow getState() {
        return state;
    }
}
