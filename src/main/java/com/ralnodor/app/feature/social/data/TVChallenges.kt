/*
 * Holds callouts and challenges, each defaulting to empty so a payload lacking either still
 * decodes; the companion helper decodes array fields leniently, element by element.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

@Serializable
data class TVChallenges(
    val callouts: List<TVCallout> = emptyList(),
    val challenges: List<TVChallenge> = emptyList(),
) {
    /**
     * True only when both lists are empty.
     */
    val isEmpty: Boolean get() = callouts.isEmpty() && challenges.isEmpty()

    companion object {
        /** Decode each element alone, so one it can't read is skipped instead of failing the whole list. */
        internal inline fun <reified T : Any> JsonObject.decodeValidElements(key: String, serializer: KSerializer<T>): List<T> {
            // A missing key or a non-array value yields an empty list rather than an error.
            val elements = this[key] as? JsonArray ?: return emptyList()
            return elements.mapNotNull { element ->
                runCatching { JsonSupport.JSON.decodeFromJsonElement(serializer, element) }.getOrNull()
            }
        }
    }
}
