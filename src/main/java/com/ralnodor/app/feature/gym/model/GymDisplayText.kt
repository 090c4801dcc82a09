/*
 * Turns gym data into display strings: a hosting tier with its member cap, a date that shows the
 * year only outside the current year, and a rounded-up count of days left.
 */
package com.ralnodor.app.feature.gym.model

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

object GymDisplayText {
    fun hostingBandLabel(tier: String?, bandsByName: Map<String, HostingBand>): String {
        val tierLabel = HostingBand.formatTier(tier)
        // A null tier, or one missing from the map, falls back to the bare formatted tier.
        val band = tier?.let { bandsByName[it] } ?: return tierLabel
        return band.maxMembers?.let { "$tierLabel, up to $it" } ?: "$tierLabel, no limit"
    }

    fun formatDate(instant: Instant, now: Instant, zone: ZoneId = ZoneId.systemDefault()): String {
        val date = instant.atZone(zone).toLocalDate()
        val today = now.atZone(zone).toLocalDate()
        val pattern = if (date.year == today.year) "MMM d" else "MMM d, yyyy"
        return date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }

    fun daysLeftLabel(end: Instant, now: Instant): String {
        // Partial days round up and past ends clamp to zero, so 1.2 days remaining shows "2 days
        // left" and an end already passed shows "last day".
        val days = max(0, ceil((end.toEpochMilli() - now.toEpochMilli()) / 86_400_000.0).toInt())
        return when (days) {
            0 -> "last day"
            1 -> "1 day left"
            else -> "$days days left"
        }
    }
}
