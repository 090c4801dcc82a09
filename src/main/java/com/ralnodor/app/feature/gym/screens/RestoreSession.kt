/*
 * Suspending wrapper that runs GymAccount.restore. ensureRefreshJob launches it on the main scope.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

// ─── Session restore ─────────────────────────────────────────────────────────

internal suspend fun restoreSession() {
    GymAccount.restore()
}
