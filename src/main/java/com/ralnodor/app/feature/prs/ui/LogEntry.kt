/*
 * Plain holder for one logged result: an id, three numbers, two flags and a date.
 */
package com.ralnodor.app.feature.prs.ui

class LogEntry(
    val id: String,
    val time: Double,
    val value: Double,
    val tertiaryValue: Double,
    val isLatest: Boolean,
    val isBest: Boolean,
    val detail: java.time.LocalDate,
)
