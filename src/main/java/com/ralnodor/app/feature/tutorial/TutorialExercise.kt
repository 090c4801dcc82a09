/*
 * Holds one tour exercise's editable values as Compose state that the draft reads when it builds a
 * workout. weight is one whole number, while weights and repsPerSet hold per-set values.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.data.db.ExerciseEntity

class TutorialExercise(
    val id: String,
    val exercise: ExerciseEntity,
) {
    val sets = mutableIntStateOf(0)
    val reps = mutableIntStateOf(0)
    val weight = mutableStateOf<Int?>(null)
    val weights = mutableStateOf<List<Double>>(emptyList())
    val repsPerSet = mutableStateOf<List<Int>>(emptyList())
    val completed = mutableStateOf(false)
    val restSeconds = mutableStateOf<Int?>(null)
}
