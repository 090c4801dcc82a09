package app.workout.report

/**
 * A hero score logged on an entry, with its display text.
 */
data class LoggedHeroScore(
    val entryId: String,
    val text: String,
)
