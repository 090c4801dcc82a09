/*
 * Calls PlanScheduler.removeUnstartedWorkouts for the plan with delete set to true.
 */
package com.ralnodor.app.feature.program.plans

internal suspend fun removeUnstartedPlanWorkouts(plan: WorkoutPlan) {
    PlanScheduler.removeUnstartedWorkouts(plan, delete = true)
}
