package com.ralnodor.app.feature.prs.ui

/**
 * This is a plain holder. Its date carries no time or zone.
 */
class LogEntry(
    val id: String,
    val primaryValue: Double,
    val secondaryValue: Double,
    val tertiaryValue: Double,
    val isRecorded: Boolean,
    val isEdited: Boolean,
    val date: java.time.LocalDate,
)
