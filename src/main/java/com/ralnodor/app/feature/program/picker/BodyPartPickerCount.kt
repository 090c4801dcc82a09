/*
 * Exposes the controller's countInSection as a function object that takes an exercise and returns
 * an Int.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity

internal class BodyPartPickerCount(private val controller: PickerController) : (ExerciseEntity) -> Int {
    override fun invoke(example: ExerciseEntity): Int = controller.countInSection(example)
}
