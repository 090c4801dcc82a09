/*
 * Delegates to PlanScheduler.removeAllWorkouts for the plan; exceptions propagate to callers.
 */
package com.ralnodor.app.feature.program.plans

internal suspend fun removeAllPlanWorkouts(plan: WorkoutPlan) {
    PlanScheduler.removeAllWorkouts(plan)
}
