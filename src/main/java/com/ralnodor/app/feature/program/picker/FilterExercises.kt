package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.ExerciseSearch
import com.ralnodor.app.data.model.PickerMode

/**
 * The exercise list of [bodyPart] (every part when null): the exercises that belong in [mode]'s
 * list and match [query], ordered by their position in [order] (keyed by name); names missing from
 * [order] come last, in their given order.
 */
fun filterExercises(
    exercises: List<ExerciseEntity>,
    bodyPart: BodyPart?,
    mode: PickerMode,
    query: String,
    order: Map<String, Int>,
): List<ExerciseEntity> =
    exercises.filter {
        it.kind.belongsIn(mode.exerciseKind) &&
            (bodyPart == null || bodyPart in it.bodyParts) &&
            ExerciseSearch.matches(it.name, query)
    }.sortedBy { order[it.name] ?: Int.MAX_VALUE }
