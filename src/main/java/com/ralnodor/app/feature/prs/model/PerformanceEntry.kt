/*
 * A logged performance entry that keeps its own copy of the metric's key, name, unit, direction
 * and category, so the metric can be rebuilt even when the catalog does not know the key. create
 * builds an entry from a PerformanceMetric, and toRow flattens it into an EntryRow with the date
 * and timestamp as text. The two comparators order entries by recordedOn and then by createdAt.
 */
package com.ralnodor.app.feature.prs.model

import app.util.AppHelpers
import java.time.Instant
import java.time.LocalDate

/**
 * One logged performance entry.
 *
 * The metric's key, style and direction are stored on the entry itself.
 */
data class PerformanceEntry(
    val id: String,
    val athleteId: String,
    val metricKey: String,
    val label: String,
    val unit: String,
    val better: String,
    val category: String?,
    val value: Double,
    val recordedOn: LocalDate,
    val note: String?,
    val leftValue: Double?,
    val rightValue: Double?,
    val loggedBy: String?,
    val createdAt: Long,
) {
    /** Resolves the metric for this entry. Cached on first call. */
    val metric: PerformanceMetric by lazy {
        val cat = PerformanceCatalogRepository
        // The catalog lookup wins. The stored label, unit, better and category are used only when
        // the lookup returns null, and then they feed synthesizeMetric.
        cat.metric(metricKey) ?: cat.synthesizeMetric(
            key = metricKey,
            name = label,
            styleRaw = unit,
            betterRaw = better,
            categoryRaw = category,
        )
    }

    /** Left/right sides; null when both are absent. */
    val values: PerformanceSides?
        get() = if (leftValue == null && rightValue == null) {
            // If only one side is present, a PerformanceSides is still returned, with the missing
            // side left null.
            null
        } else {
            PerformanceSides(left = leftValue, right = rightValue)
        }

    /**
     * recordedOn becomes LocalDate text, and createdAt (epoch milliseconds) becomes an ISO-8601
     * UTC instant string.
     */
    fun toRow(): EntryRow = EntryRow(
        id = id,
        athleteId = athleteId,
        metric = metricKey,
        label = label,
        unit = unit,
        better = better,
        category = category,
        value = value,
        recordedOn = recordedOn.toString(),
        note = note,
        leftValue = leftValue,
        rightValue = rightValue,
        loggedBy = loggedBy,
        createdAt = Instant.ofEpochMilli(createdAt).toString(),
    )

    /**
     * For the same day, entries are ordered by createdAt. newestFirst reverses both keys, not just
     * the date.
     */
    companion object {
        /** Oldest entries first; within a day, in logging order. */
        val comparator: Comparator<PerformanceEntry> =
            compareBy<PerformanceEntry> { it.recordedOn }.thenBy { it.createdAt }

        /** Newest entries first. */
        val newestFirst: Comparator<PerformanceEntry> =
            compareByDescending<PerformanceEntry> { it.recordedOn }.thenByDescending { it.createdAt }

        /** Builds a ready-to-save entry from raw metric input. */
        fun create(
            athleteId: String,
            metric: PerformanceMetric,
            value: Double,
            recordedOn: LocalDate,
            note: String?,
            values: PerformanceSides? = null,
            loggedBy: String?,
            id: String = AppHelpers.randomUuid(),
            createdAt: Long = System.currentTimeMillis(),
        ): PerformanceEntry {
            // The athlete and logger ids are lowercased here. unit stores the style's base unit,
            // not the style itself. category is kept only for custom metrics and stays null for
            // all others.
            return PerformanceEntry(
                id = id,
                athleteId = athleteId.lowercase(),
                metricKey = metric.key,
                label = metric.name,
                unit = metric.style.baseUnit.raw,
                better = metric.better.raw,
                category = if (metric.isCustom) metric.category.raw else null,
                value = value,
                recordedOn = recordedOn,
                note = note,
                leftValue = values?.left,
                rightValue = values?.right,
                loggedBy = loggedBy?.lowercase(),
                createdAt = createdAt,
            )
        }
    }
}
