package com.ralnodor.app.feature.program.plans

import android.app.Activity
import androidx.compose.runtime.MutableState

/**
 * When purchase returns false, pickingStart keeps its current value.
 */
internal suspend fun purchasePlan(activity: Activity, plan: WorkoutPlan, pickingStart: MutableState<Boolean>) {
    // On purchase success, ask where to start.
    if (PlansBilling.purchase(activity, plan.productId)) pickingStart.value = true
}
