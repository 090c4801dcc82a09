/*
 * Pairs untyped hero entries with a list of exercise entities.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity

data class PickerSearchResults(
    val heroes: List<Any>,
    val exercises: List<ExerciseEntity>
)
