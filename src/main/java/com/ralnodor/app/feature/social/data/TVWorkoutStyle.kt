/*
 * Workout display styles, each pairing a raw lookup key with a label.
 */
package com.ralnodor.app.feature.social.data

enum class TVWorkoutStyle(val raw: String, val label: String) {
    Color("color", "Colour"),
    Black("black", "Black");

    companion object { fun fromRaw(value: String?): TVWorkoutStyle? = entries.firstOrNull { it.raw == value } }
}
