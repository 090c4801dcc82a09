/*
 * Flushes PR data before sign-out, discarding any exception so the caller carries on.
 */
package com.ralnodor.app

import com.ralnodor.app.feature.prs.ui.PerformanceFeature

internal suspend fun flushPrsBeforeSignOut() {
    runCatching {
        PerformanceFeature.flushBeforeSignOut()
    }
}
