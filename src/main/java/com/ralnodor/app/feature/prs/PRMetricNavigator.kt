package com.ralnodor.app.feature.prs

import androidx.navigation.NavController

/**
 * Opens the [PRMetric] screen for an athlete's metric.
 */
internal fun navigatePerformanceMetric(navController: NavController, athleteId: String, key: String) {
    // No backLabel is passed here, so the route's default label applies.
    navController.navigate(PRMetric(athleteId = athleteId, key = key))
}

/** The PR screens' "open this athlete's metric" callback, over [navController]. */
class PRMetricNavigator(val navController: NavController, val kind: Int) : (String, String) -> Unit {
    override fun invoke(athleteId: String, key: String) {
        navigatePerformanceMetric(navController, athleteId, key)
    }
}
