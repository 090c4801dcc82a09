package com.ralnodor.app.feature.program.builder

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * The client tags hidden from the builder's suggestions, kept in the "hiddenClientTags" setting as
 * a JSON object of tag to the time it was hidden (epoch millis).
 */
object HiddenClientTags {
    /** The stored object as a map; a missing or unreadable setting, or a value that isn't a number, counts as none. */
    fun parse(raw: String?): Map<String, Long> {
        if (raw.isNullOrBlank()) return emptyMap()
        val obj = runCatching { Json.parseToJsonElement(raw) as? JsonObject }.getOrNull() ?: return emptyMap()
        return obj.mapNotNull { (tag, value) ->
            runCatching { value.jsonPrimitive.longOrNull }.getOrNull()?.let { tag to it }
        }.toMap()
    }
}
