package com.ralnodor.app.feature.program.picker

/**
 * Adapts controller.goToBuilder into a no-argument callback for the body-part picker.
 */
internal class BodyPartPickerGoToBuilder(private val controller: PickerController) : () -> Unit {
    override fun invoke() {
        controller.close()
    }
}
