package com.ralnodor.app.feature.prs

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceMetric

internal fun navigateWhenNoSession(metric: PerformanceMetric?, nav: NavHostController) {
    // Calls nav.navigateUp() if there is no active session or the metric is null.
    if (PrsSessionStore.activeSession() == null || metric == null) {
        nav.navigateUp()
    }
}
