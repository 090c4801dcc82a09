/*
 * Supplies a no-argument callback that closes the given PickerController when invoked.
 */
package com.ralnodor.app.feature.program.hero

import com.ralnodor.app.feature.program.picker.PickerController

    /** Reference to [PickerController.goToBuilder]. */
    internal class GoToBuilderAction(
    private val picker: PickerController
) : Function0<Unit> {
    override fun invoke() = picker.close()
}
