package util

import java.time.Instant
import java.time.OffsetDateTime

object ShareAssets {
    /**
     * A server timestamp as an Instant: with an offset, as an ISO instant, or with a space for the
     * 'T'. Blank or other text gives null.
     */
    @JvmStatic
    fun parseInstant(raw: String?): Instant? {
        if (raw.isNullOrBlank()) return null
        return runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(raw) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(raw.replace(' ', 'T')).toInstant() }.getOrNull()
    }
}
