/*
 * Wraps controller.countInSection as a function object, so callers pass an exercise and get back
 * an Int.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity

internal class ExerciseListCount(private val controller: PickerController) : (ExerciseEntity) -> Int {
    override fun invoke(example: ExerciseEntity): Int = controller.countInSection(example)
}
