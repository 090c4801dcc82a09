/*
 * Holds one journal entry: its day, number, memo and lines.
 */
package com.ralnodor.app.feature.gym.reports

data class Journal(
    val day: String,
    val no: String,
    val memo: String,
    val lines: ArrayList<JournalLine>,
)
