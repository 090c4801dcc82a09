/*
 * Holds which session screen to show as process-wide static state: writers set mutableScreen, and
 * readers observe screen.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SessionScreenState {
    /**
     * Starts as null, so observers see no screen until updateScreen or another writer sets a
     * value.
     */
    public static final MutableStateFlow mutableScreen = StateFlowKt.MutableStateFlow(null);
    /**
     * A read-only view over the same flow, so it reflects every write to mutableScreen.
     */
    public static final StateFlow screen = FlowKt.asStateFlow(SessionScreenState.mutableScreen);

    // Shows the start screen when no session is active, otherwise the running one.
    public static void updateScreen() {
        mutableScreen.setValue(PerformanceSessionStore.INSTANCE.getCurrentSession() == null ? SessionPresenter.Screen.Start : SessionPresenter.Screen.Running);
    }
}
