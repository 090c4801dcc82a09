/*
 * Returns a callback that, on each call, launches openPlanDetail in a coroutine for the context's
 * activity.
 */
package com.ralnodor.app.feature.program.plans

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * If findActivity yields null, the callback does nothing and launches no coroutine.
 */
@Suppress("FunctionName")
private fun PlanOpenAction(
    context: Context,
    scope: CoroutineScope,
    plan: WorkoutPlan,
    planState: MutableState<WorkoutPlan?>,
): () -> Unit = {
    context.findActivity()?.let { activity ->
        scope.launch {
            openPlanDetail(activity, plan, planState)
        }
    }
}
