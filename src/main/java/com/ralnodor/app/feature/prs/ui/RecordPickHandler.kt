/*
 * Applies a pick made on the logging pages to the shared PrsEntryState and a page state. Kind 0
 * takes a PerformanceMetric and sets LogPage.Form; any other kind takes a LocalDate and stores
 * false in the page state.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.runtime.MutableState

// Kind 0: metric picked | Kind 1: date picked
class RecordPickHandler(
    val state: PrsEntryState,
    val pageState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val picked = p1 as PerformanceMetric
                val old = state.metric
                // The three boxes are cleared only when the new metric differs in style or
                // repsPerRound. With no previous metric both left sides are null, so the boxes are
                // cleared unless picked.style and picked.repsPerRound are also null.
                if (old?.style != picked.style || old?.repsPerRound != picked.repsPerRound) {
                    state.primaryBox = PerformanceFormatter.emptyFields(picked.style, state.unitSystem)
                    state.leftBox = PerformanceFormatter.emptyFields(picked.style, state.unitSystem)
                    state.rightBox = PerformanceFormatter.emptyFields(picked.style, state.unitSystem)
                }
                state.metric = picked
                // isSided always follows the new metric, even when the boxes are kept.
                state.isSided = picked.isLiftMetric
                pageState.value = LogPage.Form
            }
            else -> {
                state.recordedOn = p1 as java.time.LocalDate
                pageState.value = false
            }
        }
    }
}
