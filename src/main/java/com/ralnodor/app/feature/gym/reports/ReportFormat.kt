/*
 * Display helpers for the report screens.
 */
package com.ralnodor.app.feature.gym.reports

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object ReportFormat {
/**
 * Each pair maps a section title to the status values it collects. Only the last group merges two
 * statuses.
 */
val statusGroups: List<Pair<String, List<String>>> = listOf(
    "Payment failed" to listOf("past_due"),
    "Contracts ending" to listOf("contract_ending"),
    "Memberships ending" to listOf("cancelling"),
    "Renewing" to listOf("renewing"),
    "Ended in the last 30 days" to listOf("contract_ended", "lapsed"),
)

/**
 * Text that LocalDate.parse rejects comes back unchanged, and periods from locale month
 * abbreviations are stripped.
 */
fun formatDate(iso: String): String = runCatching {
    DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
        .format(LocalDate.parse(iso))
        .replace(".", "")
}.getOrDefault(iso)
}
