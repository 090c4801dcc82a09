package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

/** Decoder derived from [Backend.json] with [JsonConfigurer]'s settings. */
val JSON = Json(Backend.json, JsonConfigurer)

/** Puts [value] under [key], or a JSON null when [value] is null. */
fun JsonObjectBuilder.putOptionalString(
    key: String,
    value: String?,
) {
    // Writes an explicit JSON null, so the key is present even when the value is null.
    put(key, value?.let { JsonPrimitive(it) } ?: JsonNull)
}

/** The helpers above, under the name the callers use. */
object JsonSupport {
    val JSON: Json get() = com.ralnodor.app.feature.social.data.JSON
    val json: Json get() = JSON

    fun putOptionalString(builder: JsonObjectBuilder, key: String, value: String?) = builder.putOptionalString(key, value)

    /** Same as [putOptionalString]. */
    fun putNullable(builder: JsonObjectBuilder, key: String, value: String?) = builder.putOptionalString(key, value)
}

/** Same as [putOptionalString]. */
fun JsonObjectBuilder.putJsonOrNull(key: String, value: String?) = putOptionalString(key, value)
