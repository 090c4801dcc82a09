package com.ralnodor.app.feature.prs.model

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.AppHelpers
import app.util2.AppUtils

@Serializable
data class PerformanceSession(
    val id: String,
    @SerialName("athlete_id") val athleteId: String,
    val name: String,
    val note: String? = null,
    @SerialName("recorded_on") val recordedOnText: String,
    @SerialName("started_at") val startedAtText: String,
    @SerialName("ended_at") val endedAtText: String? = null,
    @SerialName("plan_id") val planId: String? = null,
    val steps: List<PerformanceSessionStep> = emptyList(),
    val items: List<PerformanceSessionItem> = emptyList(),
    @SerialName("skipped_steps") val skippedStepIds: List<String> = emptyList(),
    @SerialName("unmeasured") val unmeasuredStepIds: List<String> = emptyList(),
) {
    /**
     * An unparseable date falls back to today.
     */
    val recordedOn: LocalDate get() = AppHelpers.parseLocalDate(recordedOnText) ?: LocalDate.now()
    val startedAt: Long get() = AppHelpers.parseEpochMillis(startedAtText) ?: 0L
    val endedAt: Long? get() = AppHelpers.parseEpochMillis(endedAtText)
    val isRunning: Boolean get() = endedAtText == null
    val isPlanned: Boolean get() = steps.isNotEmpty()

    fun unmeasuredCount(step: PerformanceSessionStep): Int =
        unmeasuredStepIds.count { AppUtils.stringContentEquals(it, step.id) }
    fun resultsDone(step: PerformanceSessionStep, existing: Set<String>): Int =
        items.count { AppUtils.stringContentEquals(it.stepId, step.id) && it.entryId.lowercase() in existing }

    fun attemptsDone(step: PerformanceSessionStep, existing: Set<String>) =
        unmeasuredCount(step) + resultsDone(step, existing)

    fun isSkipped(step: PerformanceSessionStep) = skippedStepIds.any { AppUtils.stringContentEquals(it, step.id) }
    fun isComplete(step: PerformanceSessionStep, existing: Set<String>) =
        isSkipped(step) || attemptsDone(step, existing) >= step.clampedAttempts

    /**
     * Null when there are no steps or every step is complete.
     */
    fun nextStep(existing: Set<String>) = steps.firstOrNull { !isComplete(it, existing) }

    fun planProgress(existing: Set<String>): Pair<Int, Int> {
        // Skipped steps still add their attempts to total but only contribute what was actually
        // logged.
        val total = steps.sumOf { it.clampedAttempts }
        // Each step's attempts are capped at its own clampedAttempts, so extra attempts on one
        // step never push done past total; a step needing 3 with 5 logged counts 3.
        val done = steps.sumOf { min(attemptsDone(it, existing), it.clampedAttempts) }
        return done to total
    }

    fun hasItem(entryId: String) = items.any { AppUtils.stringContentEquals(it.entryId, entryId) }
    fun stepId(entryId: String) = items.firstOrNull { AppUtils.stringContentEquals(it.entryId, entryId) }?.stepId
    /**
     * A running session is measured up to now; negative spans clamp to 0.
     */
    fun duration(now: Long = System.currentTimeMillis()): Long = max(0L, (endedAt ?: now) - startedAt)

    companion object {
        fun defaultSessionName(): String {
            val hour = Instant.ofEpochMilli(System.currentTimeMillis())
                .atZone(ZoneId.systemDefault()).hour
            // Hours 22 through 4 fall to the else branch.
            return when (hour) {
                in 5..11 -> "Morning Session"
                in 12..16 -> "Afternoon Session"
                in 17..21 -> "Evening Session"
                else -> "Late Session"
            }
        }

        const val NAME_LIMIT = 60
        const val NOTE_LIMIT = 500
        const val UNMEASURED_LIMIT = 500

        // Timed input styles record "did not record", all others "did not measure".
        fun noResultCode(metric: PerformanceMetric) = when (metric.style) {
            PerformanceInputStyle.Seconds, PerformanceInputStyle.Clock -> "DNR"
            else -> "DNM"
        }
    }
}
