package com.ralnodor.app.feature.gym.screens

/**
 * The account screen's join and create rows: kind 0 opens the join-gym sheet (nameState), any
 * other kind the new-gym sheet (setFlag). GymSheets, hosted by formStatusHost, shows them.
 */
class GymFormFlagAction(
    private val form: GymFormState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) form.nameState.value = true else form.setFlag(true)
    }
}
