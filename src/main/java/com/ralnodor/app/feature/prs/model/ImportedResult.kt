/*
 * One imported value for a metric on a given day, with an optional note.
 */
package com.ralnodor.app.feature.prs.model

import java.time.LocalDate

data class ImportedResult(
    val metric: PerformanceMetric,
    val value: Double,
    val day: LocalDate,
    val note: String?,
)
