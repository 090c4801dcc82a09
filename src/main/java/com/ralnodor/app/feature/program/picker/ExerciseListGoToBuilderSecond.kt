package com.ralnodor.app.feature.program.picker

/**
 * A second no-argument callback for the exercise list that also calls controller.goToBuilder.
 */
internal class ExerciseListGoToBuilderSecond(private val controller: PickerController) : () -> Unit {
    override fun invoke() {
        controller.close()
    }
}
