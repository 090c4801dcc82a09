package com.ralnodor.app.feature.program.builder

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Parses a JSON object whose values are seconds since the Apple reference date
 * into a map of the same keys to epoch milliseconds.
 *
 * Returns an empty map when [datesJson] is `null`, blank or cannot be parsed.
 */
object JsonDateParser {

    fun parseDates(datesJson: String?): Map<String, Long> {
        if (datesJson.isNullOrBlank()) return emptyMap()
        return runCatching {
            // A root that is not an object also ends in an empty map.
            val json = Json.parseToJsonElement(datesJson) as JsonObject
            // A single non-numeric value empties the whole result. A value of 1.5 becomes
            // 978307201500 ms.
            json.mapValues { (_, value) ->
                val epoch = (value as JsonPrimitive).content.toDouble()
                // Convert Apple reference epoch (seconds since 2001-01-01) to ms
                ((epoch + 978307200L) * 1000).toLong()
            }
        }.getOrDefault(emptyMap())
    }
}
