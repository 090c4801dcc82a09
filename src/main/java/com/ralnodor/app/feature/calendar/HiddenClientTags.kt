package com.ralnodor.app.feature.calendar

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * The hidden client tags as stored under "hiddenClientTags": a JSON object of tag to the epoch
 * milliseconds it was hidden at. A missing or unreadable value hides nothing.
 */
fun parseMarkData(json: String?): Map<String, Long> {
    if (json.isNullOrEmpty()) return emptyMap()
    return runCatching {
        Json.parseToJsonElement(json).jsonObject.mapValues { (_, value) -> value.jsonPrimitive.long }
    }.getOrDefault(emptyMap())
}
