package com.ralnodor.app.feature.calendar

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject

/**
 * Parses a JSON object of seconds since 2001-01-01 UTC into Unix epoch milliseconds.
 * Blank or malformed input gives an empty map.
 */
object JsonTimestampParser {
    // Seconds from 1970-01-01 UTC to 2001-01-01 UTC.
    private const val REF_EPOCH_OFFSET_S = 978307200L

    fun parseTimestamps(json: String?): Map<String, Long> {
        if (json.isNullOrBlank()) return emptyMap()
        return runCatching {
            // A non-object root or any non-numeric value empties the whole map, not just that
            // entry. Example: 0.5 gives 978307200500; fractional milliseconds are truncated.
            Json.parseToJsonElement(json).jsonObject.mapValues {
                (((it.value as JsonPrimitive).double + REF_EPOCH_OFFSET_S) * 1000).toLong()
            }
        }.getOrDefault(emptyMap())
    }
}
