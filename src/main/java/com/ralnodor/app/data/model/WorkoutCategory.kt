/*
 * Workout categories, each with a stored raw value, a display label and the body parts the
 * category groups.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WorkoutCategory(val raw: String, val displayName: String) {
    @SerialName("upper") Upper("upper", "Upper"),
    @SerialName("lower") Lower("lower", "Lower"),
    @SerialName("fullBody") FullBody("fullBody", "Full Body"),
    @SerialName("core") Core("core", "Core");

    /**
     * Builds a new list on every read. Each list is in alphabetical order, and no body part listed
     * here appears under two categories.
     */
    val bodyParts: List<BodyPart>
        get() = when (this) {
            Upper -> listOf(
                BodyPart.Back,
                BodyPart.Biceps,
                BodyPart.Chest,
                BodyPart.Forearms,
                BodyPart.Neck,
                BodyPart.Shoulders,
                BodyPart.Traps,
                BodyPart.Triceps,
            )
            Lower -> listOf(
                BodyPart.Abductors,
                BodyPart.Adductors,
                BodyPart.Calves,
                BodyPart.Feet,
                BodyPart.FullLegs,
                BodyPart.Glutes,
                BodyPart.Hamstrings,
                BodyPart.HipFlexors,
                BodyPart.Quads,
                BodyPart.Tibialis,
            )
            Core -> listOf(
                BodyPart.Abs,
                BodyPart.FullCore,
                BodyPart.LowBack,
                BodyPart.Obliques,
            )
            FullBody -> listOf(
                BodyPart.Conditioning,
                BodyPart.OlympicLifts,
                BodyPart.PowerExplosiveness,
                BodyPart.TotalBody,
            )
        }
}
