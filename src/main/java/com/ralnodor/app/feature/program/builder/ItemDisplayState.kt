package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode

/** One planned set of an exercise row as the editor shows it; blank texts mean nothing planned. */
data class SetDisplay(
    val reps: String,
    val isAmrap: Boolean,
    val percentLoad: String,
    val weight: String,
)

/** An exercise row's stored values as the editor shows them ([WorkoutItemMapper.toDisplayState]). */
data class ItemDisplayState(
    val setsText: Int,
    val repsText: Int,
    val weightText: String,
    val weightPercentText: String,
    val weightMode: WeightMode,
    val weightUnit: String,
    val repsMode: RepsMode,
    val durationSeconds: Int,
    val notes: String,
    val increaseOnset: Boolean,
    val restSeconds: Int,
    val hasPlannedTargets: Boolean,
    val hasRepsRange: Boolean,
    val repsRangeMax: Int,
    val weightWomenText: String,
    val hasWeightWomen: Boolean,
    val sets: List<SetDisplay>,
)
