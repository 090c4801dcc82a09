package com.ralnodor.app.feature.social.data

import java.time.Instant
import java.time.OffsetDateTime

/** Server timestamps of the social tables. */
object SocialTime {
    /** A `timestamptz` text as an instant; null when missing or unreadable. */
    fun parse(text: String?): Instant? =
        text?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
}
