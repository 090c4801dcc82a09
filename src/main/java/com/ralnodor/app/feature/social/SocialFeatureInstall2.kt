package com.ralnodor.app.feature.social

import com.ralnodor.app.SwitchableFlow
import com.ralnodor.app.backend.PendingCallbacks
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects each distinct pending-callback state with [SocialInstallCollector]. */
internal suspend fun collectPendingCallbacks() {
    // Consecutive equal states are dropped, so the collector runs once per change.
    SwitchableFlow(PendingCallbacks.state, 3)
        .distinctUntilChanged()
        .collect(SocialInstallCollector)
}
