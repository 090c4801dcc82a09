package com.ralnodor.app.feature.program.plans

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized plan catalog: its plans and the featured entry.
 */
@Serializable
@SerialName("com.ralnodor.app.feature.program.plans.WorkoutPlanCatalog.File")
internal data class WorkoutPlanCatalogFile(
    val plans: List<WorkoutPlan>,
    val featured: String,
)
