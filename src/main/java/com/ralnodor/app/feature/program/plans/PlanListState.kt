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
    val showsDebugToggle: Boolean = false,
    val debugOwnsAll: Boolean,
    val passOffers: List<String?>,
    val hasPass: Boolean,
    val errorMessage: String?,
    val notOnPlay: Boolean,
    val isRestoring: Boolean,
    val isBuying: Boolean,
)
