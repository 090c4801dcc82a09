package app.workout.report

import androidx.compose.runtime.Composable
import java.time.LocalDate

/**
 * What the workout and program screens ask of the PRs feature: its PR entry screen, the lift
 * metrics, recording a result and reading a metric's history.
 */
interface PrsActions {
    /**
     * The PR entry for a Hero WOD ([heroSlug] on [day]), or for editing the logged entry
     * [logEntryId]; [onDone] gets whether something was saved.
     */
    @Composable
    fun renderPrEntry(heroSlug: String, day: LocalDate, logEntryId: String?, onDone: (Any?) -> Unit)

    /** Whether the PR data of the signed-in athlete is there to read. */
    val isDataLoaded: Boolean

    /** The lift metric for an exercise name at a rep max ([reference]); null when there is none. */
    fun findMetric(reference: Int, exerciseName: String): LiftMetric?

    /** Records one result of [metric] on [day]; per-side values are optional. */
    fun recordPerformance(
        metric: LiftMetric,
        value: Double,
        day: LocalDate,
        comment: String?,
        repDurationA: Double?,
        repDurationB: Double?,
    )

    /** Brings the signed-in athlete's results up to date with the backend. */
    suspend fun syncPerformances()

    /** The signed-in athlete's results of one metric, in the store's order. */
    fun loadHistory(metricKey: String): List<PRTabResult>
}
