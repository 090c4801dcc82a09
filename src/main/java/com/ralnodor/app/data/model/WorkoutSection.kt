/*
 * Workout section kinds; each raw value equals its serialized name, warmup or main.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WorkoutSection(val raw: String) {
    @SerialName("warmup") Warmup("warmup"),
    @SerialName("main") Main("main");
}
