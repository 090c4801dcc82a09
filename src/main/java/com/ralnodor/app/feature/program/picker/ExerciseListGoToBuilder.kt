package com.ralnodor.app.feature.program.picker

/**
 * Adapts controller.goToBuilder into a no-argument callback for the exercise list.
 */
internal class ExerciseListGoToBuilder(private val controller: PickerController) : () -> Unit {
    override fun invoke() {
        controller.close()
    }
}
