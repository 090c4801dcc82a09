package com.ralnodor.app.feature.program.plans

import android.app.Activity
import androidx.compose.runtime.MutableState

/**
 * Buys [plan]; on success it becomes the plan whose start is picked. A failed or cancelled purchase
 * leaves planState as it is.
 */
internal suspend fun openPlanDetail(activity: Activity, plan: WorkoutPlan, planState: MutableState<WorkoutPlan?>) {
    if (PlansBilling.purchase(activity, plan.productId)) planState.value = plan
}
