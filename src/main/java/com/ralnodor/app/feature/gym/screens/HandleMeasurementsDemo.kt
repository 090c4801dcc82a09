/*
 * Handles the measurements demo deep link by clearing the shared selection state and opening
 * measurements for the first membership's gym. A member is preselected only for the coach demo.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymState as GymAccountState
import com.ralnodor.app.feature.gym.GymMeasurementsRoute
import com.ralnodor.app.feature.gym.measurements.MeasureStateFlows

internal fun handleMeasurementsDemo(nav: NavHostController, measurementsDemo: String?, state: GymAccountState) {
    val demo = measurementsDemo ?: return
    val gymId = state.memberships.firstOrNull()?.gym?.id ?: return
    MeasureStateFlows.selectionState.value = null
    // Any other demo value passes a null member id.
    val memberId = if (demo == "gym-coach-measurements") {
        // Demo member preselected for the coach view.
        "00000000-0000-4000-d000-000000000011"
    } else null
    nav.navigate(GymMeasurementsRoute(gymId, memberId))
}
