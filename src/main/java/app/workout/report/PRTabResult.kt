package app.workout.report

import java.time.LocalDate

/**
 * One result in the PR tab: a value recorded on a day.
 */
data class PRTabResult(
    val id: String,
    val value: Double,
    val day: LocalDate,
    val createdAt: Long,
)
