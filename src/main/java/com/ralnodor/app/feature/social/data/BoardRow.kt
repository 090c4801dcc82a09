/*
 * Decodes one board row per athlete; every field except athleteId falls back to a default when it
 * is absent from the input.
 */
package com.ralnodor.app.feature.social.data

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * day reads only the first ten characters of recordedOn, so any trailing time part is ignored.
 */
@Serializable
data class BoardRow(
    @SerialName("athlete_id") val athleteId: String,
    val name: String = "",
    val value: Double = 0.0,
    @SerialName("recorded_on") val recordedOn: String = "",
    @SerialName("is_me") val isMe: Boolean = false,
) {
    /** Parsed day, or null if malformed. */
    val day: LocalDate?
        get() = runCatching { LocalDate.parse(recordedOn.take(10)) }.getOrNull()
}
