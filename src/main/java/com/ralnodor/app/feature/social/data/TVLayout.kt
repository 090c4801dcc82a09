package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * A team's TV layout settings.
 */
@Serializable(with = TVLayoutSerializer::class)
data class TVLayout(
    val order: List<TVPart> = TVPart.entries.toList(),
    val hidden: List<TVPart> = emptyList(),
    val workoutStyle: TVWorkoutStyle = TVWorkoutStyle.Color,
    val figures: Boolean = true,
) {
    companion object {
        val DEFAULT = TVLayout()
        val DEFAULT_HIDDEN = TVLayout(
            hidden = TVLayoutDefaults.DEFAULT_PARTS,
        )

        /**
         * Parse a layout leniently: nullish or unreadable input → [TVLayout.DEFAULT];
         * a present field with the wrong type falls back to its default.
         */
        fun parse(element: JsonElement?): TVLayout {
            // Any non-object input, including null, gives DEFAULT rather than an error.
            val obj = element as? JsonObject ?: return DEFAULT

            // workout_style
            val styleRaw = (obj["workout_style"] as? JsonPrimitive)
                ?.takeIf { it.isString }
                ?.contentOrNull
            // figures: must be a real bool; strings/other scalars fall back to true
            val figuresPrim = obj["figures"] as? JsonPrimitive
            // Only an unquoted false disables figures. A missing field, JSON null, or the string
            // "false" all leave figures true.
            val figures = figuresPrim?.takeIf { !it.isString }?.content != "false"

            // order
            val orderParts = readStringList(obj, "order")
                .mapNotNull { it?.let(TVPartLookup::findByRaw) }
                .distinct()
            // The saved order is completed: parts missing from it are appended in declaration
            // order. For example, ["callouts"] gives Callouts first, then every other part.
            // Unknown names are dropped, and repeats keep their first position.
            val order = orderParts + TVPart.entries.filter { it !in orderParts }

            // hidden
            val hidden = readStringList(obj, "hidden")
                .mapNotNull { it?.let(TVPartLookup::findByRaw) }
                .distinct()

            // Any value other than exactly "black", missing included, gives Color.
            val style = if (styleRaw == "black") TVWorkoutStyle.Black else TVWorkoutStyle.Color

            return TVLayout(order, hidden, style, figures)
        }

        // Parse an array of strings; non-array → []; non-string elements → null (skipped by mapNotNull).
        private fun readStringList(obj: JsonObject, key: String): List<String?> {
            val arr = obj[key] as? JsonArray ?: return emptyList()
            return arr.map { el ->
                (el as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
            }
        }
    }

    /** True when at least one default part is currently shown. */
    val hasVisibleDefaultPart: Boolean
        get() = TVLayoutDefaults.DEFAULT_PARTS.any { it !in hidden }

    /**
     * The parts the TV screen actually shows, in the chosen order:
     * hidden parts dropped, and parts that need challenges dropped unless [showChallenges].
     */
    fun visibleParts(showChallenges: Boolean): List<TVPart> =
        order.filter { it !in hidden && (showChallenges || !it.needsChallenges) }

    /** Serialize as {order, hidden, workout_style, figures}. */
    fun toJson(): JsonObject = buildJsonObject {
        // This writes the completed order, so a parsed-then-saved layout always lists every part.
        putJsonArray("order") {
            order.forEach { add(it.raw) }
        }
        putJsonArray("hidden") {
            hidden.forEach { add(it.raw) }
        }
        put("workout_style", workoutStyle.raw)
        put("figures", figures)
    }
}
