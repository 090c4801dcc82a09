/*
 * Holds one shared kotlinx Json instance that skips unknown keys and accepts lenient input, plus a
 * builder extension that copies every entry of a JsonObject into the object being built.
 */
package app.supabase

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

object JsonHelper {
    fun JsonObjectBuilder.putAll(jsonObject: JsonObject) {
        jsonObject.keys.forEach { key ->
            put(key, jsonObject[key]!!)
        }
    }

    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
