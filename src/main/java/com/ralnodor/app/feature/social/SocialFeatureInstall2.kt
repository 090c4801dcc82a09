/*
 * Watches the pending-callback state and passes each change to one shared collector, skipping
 * repeated values.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.SwitchableFlow
import com.ralnodor.app.backend.PendingCallbacks
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects each distinct pending-callback state with [SocialStateResetCollector]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun collectPendingCallbacks() {
    // distinctUntilChanged drops consecutive equal states, so the collector runs only when the
    // state changes.
    SwitchableFlow(PendingCallbacks.pendingState, 3)
        .distinctUntilChanged()
        .collect(SocialStateResetCollector.INSTANCE as FlowCollector<Any?>)
}
