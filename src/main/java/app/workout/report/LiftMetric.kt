package app.workout.report

/**
 * A lift metric that can be chosen, identified by [key].
 */
data class LiftMetric(
    val key: String,
    val name: String,
    val isCatalog: Boolean,
    val offersSides: Boolean,
)
