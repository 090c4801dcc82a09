/*
 * Zero-argument function: for kind 3 it clears NavSelectionFlows.pendingSelection only while that
 * still holds workoutId, then returns Unit. Every other kind passes workoutId to c_2.C.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.c_2
import com.ralnodor.app.nav.NavSelectionFlows

class WorkoutIdThunk(val workoutId: String, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> c_2.C(workoutId)
            1 -> c_2.C(workoutId)
            2 -> c_2.C(workoutId)
            3 -> {
                NavSelectionFlows.pendingSelection.compareAndSet(workoutId, null)
                Unit
            }
            else -> c_2.C(workoutId)
        }
}
