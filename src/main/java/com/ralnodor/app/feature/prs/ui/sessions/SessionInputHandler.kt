/*
 * Writes edited text into the primary field for type 0 and into the secondary field otherwise. It
 * clears pendingMetric first, then filters both fields through applyMetricUnits.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import com.ralnodor.app.feature.prs.model.PerformanceMetric

internal class SessionInputHandler(
    private val state: SessionInputState,
    private val metric: PerformanceMetric?,
    private val type: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.pendingMetric = null
        if (type == 0) {
            state.inputState = SessionInputState.applyMetricUnits(
                state.inputState.copy(primary = value),
                metric,
            )
        } else {
            state.inputState = SessionInputState.applyMetricUnits(
                state.inputState.copy(secondary = value),
                metric,
            )
        }
    }
}
