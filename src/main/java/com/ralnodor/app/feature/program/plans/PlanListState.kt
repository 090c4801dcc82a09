package com.ralnodor.app.feature.program.plans

/**
 * UI state of the plan list.
 */
data class PlanListState(
    val plans: List<WorkoutPlan>,
    val featured: WorkoutPlan?,
    val focus: WorkoutPlan.Focus?,
    val badges: Map<String, String?>,
    val prices: Map<String, String?>,
    val refreshing: Boolean,
    val offers: List<PassOffer>,
    val passOwned: Boolean,
    val notice: String?,
    val billingUnavailable: Boolean,
    val restoring: Boolean,
    val purchasing: Boolean,
)
