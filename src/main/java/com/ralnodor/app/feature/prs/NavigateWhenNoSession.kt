package com.ralnodor.app.feature.prs

import androidx.navigation.n
import androidx.navigation.D_2
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceMetric

internal fun navigateWhenNoSession(metric: PerformanceMetric?, nav: D_2) {
    // Calls nav.n() if there is no active session or the metric is null.
    if (PrsSessionStore.activeSession() == null || metric == null) {
        nav.n()
    }
}
