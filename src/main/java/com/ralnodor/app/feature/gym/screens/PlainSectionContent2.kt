/*
 * Renders the gym form's submit chip. The label, busy flag and enabled state are derived on each
 * pass, and the click action is a RosterFormAction kept across passes.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymState as GymFormState
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/** Submit button of the gym form; enabled once a name is entered (and the terms accepted for a trial). */
class PlainSectionContent2(
    val isEditing: Boolean,
    val isTrialOffer: Boolean,
    val form: GymFormState,
    val onSubmit: Function5<*, *, *, *, *, Unit>,
    val isBusy: Boolean,
    val nameState: MutableState<Any?>,
    val termsAcceptedState: MutableState<Any?>,
    val codeState: MutableState<Any?>,
    val planState: MutableState<Any?>,
    val submitState: MutableState<Any?>,
) : Function3<ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: androidx.compose.runtime.i, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            // When isEditing and isTrialOffer are both true, the label is "Save Changes", because
            // editing is tested first.
            val label = if (isEditing) "Save Changes" else if (isTrialOffer) "Start 30-Day Free Trial" else "Create Gym"
            // The chip's busy state comes from form.isBusy, while the isBusy field only feeds the
            // cached action and its rebuild check.
            val busy = form.isBusy
            // A name of "  " trims to empty and disables the chip. Terms are read only for a trial
            // offer, where a false value also disables it.
            val canSubmit = (nameState.value as String).trim().length > 0 &&
                (!isTrialOffer || termsAcceptedState.value as Boolean)
            val impl = composer as androidx.compose.runtime.m_2
            impl.W(-1756177321)
            // Infix or runs both checks on every pass, and the action is rebuilt when either
            // reports true or the stored value is Composer.Empty.
            val invalid = impl.g(onSubmit) or impl.h(isBusy)
            var onClick: Any? = impl.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = RosterFormAction(onSubmit, isBusy, nameState, codeState, planState, submitState)
                impl.g0(onClick)
            }
            impl.q(false)
            GymUiComponents.IconChip(
                label,
                busy,
                canSubmit,
                onClick as () -> Unit,
                null,
                null,
                impl,
                0,
            )
        }
    }
}
