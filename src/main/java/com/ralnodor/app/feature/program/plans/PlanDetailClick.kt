/*
 * Launches removal of a plan's workouts in the given scope and plays a click haptic: kind 0
 * removes all of them, and any other kind removes only unstarted ones.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.feature.program.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanDetailClick(private val scope: CoroutineScope, private val plan: WorkoutPlan, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { scope.launch { removeAllPlanWorkouts(plan) }; Haptics.click() }
            else -> { scope.launch { removeUnstartedPlanWorkouts(plan) }; Haptics.click() }
        }
    }
}
