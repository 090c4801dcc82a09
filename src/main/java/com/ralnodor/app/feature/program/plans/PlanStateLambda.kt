/*
 * A single Function1 whose behaviour depends on variant, with target and extra cast to different
 * types for each branch, so a mismatched combination throws ClassCastException when invoked.
 * Variant 0 launches startPlan on AppScope.mainScope and returns at once, while the other
 * branch updates lift state synchronously.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppScope
import java.time.LocalDate
import kotlinx.coroutines.launch

// Variant 0 starts the plan on the picked date; any other variant stores the text typed for a lift.
internal class PlanStateLambda(
    private val variant: Int,
    private val target: Any,
    private val extra: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (variant == 0) {
            val start = value as LocalDate
            val plan = target as WorkoutPlan
            @Suppress("UNCHECKED_CAST")
            val cells = extra as MutableState<String?>
            AppScope.mainScope.launch {
                startPlan(
                    plan = plan,
                    start = start,
                    errorMessage = cells,
                )
            }
            return
        } else {
            val text = value as String
            val liftInputState = target as LiftInputState
            val lift = extra as String
            // A lift already present is overwritten, for example {Squat=100} plus Squat to 105
            // gives {Squat=105}.
            val newInputs = liftInputState.inputs + (lift to text)
            liftInputState.liftInputs.value = newInputs
            liftInputState.selectedLifts.value = liftInputState.selectedLifts.value - lift
        }
    }
}
