/*
 * Launches restoreSession on the app's main scope only when there is no earlier refresh job or
 * that job is no longer active.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppScope
import kotlinx.coroutines.launch

internal fun ensureRefreshJob() {
    val job = AccountScreenComponents.refreshJob
    if (job == null || !job.isActive) {
        AccountScreenComponents.refreshJob = AppScope.mainScope.launch { restoreSession() }
    }
}
