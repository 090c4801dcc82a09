/*
 * Holds a gym's branding editor row, decoded by kotlinx.serialization with snake_case keys and
 * defaults for absent keys. The computed status label checks the live flag first, then the comp
 * source, then billing status.
 */
package com.ralnodor.app.feature.gym.branding

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Branding editor state for a gym: display fields, the joined `is_live` flag
 * and the hosting / billing columns.
 */
@Serializable
data class BrandEditorRow(
    @SerialName("gym_name") val gymName: String,
    val color: String = "#D4FF52",
    @SerialName("use_color") val useColor: Boolean = false,
    @SerialName("app_name") val appName: String? = null,
    @SerialName("logo_path") val logoPath: String? = null,
    val icon: String = "lime",
    val welcome: String? = null,
    val saved: Boolean = false,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("hosting_active") val hostingActive: Boolean = false,
    val source: String? = null,
    val status: String? = null,
    @SerialName("current_period_end") val currentPeriodEnd: String? = null,
) {
    /**
     * Human-readable status line for the editor.
     */
    val statusLabel: String
        get() = when {
            !isLive -> "Not on yet"
            // A comp source outranks any billing status, so a comp row marked past_due still reads
            // "On, free".
            source == "comp" -> "On, free"
            status == "past_due" -> "Payment failed"
            status == "canceled" -> {
                val end = currentPeriodEnd
                if (end != null) {
                    // Accept an offset timestamp first, then a plain instant.
                    val instant = runCatching { OffsetDateTime.parse(end).toInstant() }.getOrNull()
                        ?: runCatching { Instant.parse(end) }.getOrNull()
                    val d = instant?.let {
                        // The date uses the device's default locale and time zone, so the same end
                        // instant can show a different day on devices in different zones.
                        DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                            .format(it.atZone(ZoneId.systemDefault()))
                    }
                    // If neither parse succeeds, the label drops the date instead of failing.
                    if (d != null) "On until $d" else "On"
                } else "On"
            }
            else -> "On"
        }
}
