/*
 * Turns a flat string map into a route. Parsing fails with null when either of the two required
 * keys, kind and gymId, is missing or blank. Every other key is optional, a blank value counts as
 * absent, and the day must be in ISO yyyy-MM-dd form or it is left null.
 */
package com.ralnodor.app.feature.gym

import java.time.LocalDate

internal data class GymPushRoute(
    val kind: String,
    val gymId: String,
    val groupId: String?,
    val tab: String?,
    val workoutId: String?,
    val day: LocalDate?,
) {
    companion object {
        fun parseRoute(
            data: Map<String, String>,
        ): GymPushRoute? {
            // For example, {"kind": "open", "gymId": " "} returns null because the gymId is only
            // whitespace.
            val kind = getNonBlank("kind", data) ?: return null
            val gymId = getNonBlank("gymId", data) ?: return null
            val groupId = getNonBlank("groupId", data)
            val tab = getNonBlank("tab", data)
            val workoutId = getNonBlank("workoutId", data)
            val dayText = getNonBlank("day", data)
            // An unparseable day is dropped instead of rejecting the whole route.
            val day =
                dayText?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            return GymPushRoute(
                kind = kind,
                gymId = gymId,
                groupId = groupId,
                tab = tab,
                workoutId = workoutId,
                day = day,
            )
        }

        /**
         * Values are returned untrimmed, so " g1 " stays " g1 ". Only values that are empty or
         * whitespace-only become null.
         */
        fun getNonBlank(key: String, data: Map<String, String>): String? = data[key]?.
            takeIf { it.isNotBlank() }
    }
}
