package com.ralnodor.app.feature.prs.data

import app.util.AppHelpers
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceSides
import kotlinx.serialization.Serializable
import java.time.LocalDate

internal class PerformanceStore {

    class MetricEditException(message: String) : Exception(message)

    class ImportException(message: String) : Exception(message)

    @Serializable
    data class Change(
        val id: String,
        val athleteId: String,
        val value: Double,
        val recordedOn: String,
        val note: String? = null,
        val leftValue: Double? = null,
        val rightValue: Double? = null,
        val sendsSides: Boolean? = null,
    ) {
        fun apply(entry: PerformanceEntry): PerformanceEntry {
            // Per-side values are replaced when sent, and dropped when the value changes without them.
            val perSide = when {
                // When sides are sent but both values are null, both stored sides are cleared; a
                // null or false sendsSides counts as not sent.
                sendsSides == true -> entry.copy(leftValue = sides?.left, rightValue = sides?.right)
                value != entry.value -> entry.copy(leftValue = null, rightValue = null)
                else -> entry
            }
            // If no date comes back, the entry keeps its old date.
            val date: LocalDate? = AppHelpers.parseLocalDate(recordedOn)
            // The note is always overwritten, so a null note clears it.
            return perSide.copy(
                value = value,
                recordedOn = date ?: entry.recordedOn,
                note = note,
            )
        }

        val sides: PerformanceSides?
            get() = when {
                // One side alone still yields sides.
                leftValue == null && rightValue == null -> null
                else -> PerformanceSides(leftValue, rightValue)
            }
    }
}
