/*
 * Renders the Change Password entry as two nested composable lambdas, chosen by kind. The outer
 * variant builds a PlainSection whose content is a kind-0 instance made from the same constructor
 * values. The inner variant shows a GymActionRow whose busy state comes from formState and whose
 * click runs a remembered SheetDismissAction.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymVoiceForm
import com.ralnodor.app.feature.gym.ui.GymComponents

// Variant 0 is the Change Password row inside a PlainSection; any other variant is the list item
// that holds that PlainSection.
class PlainSectionRenderer(val enabled: Boolean, val onChangePassword: () -> Unit, val formState: MutableState<GymVoiceForm>, val showState: MutableState<Boolean>, val kind: Int): Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(a3: Any?, composer: Any?, i: Any?) {
        when (kind) {
            0 -> {
                val composer2 = composer as Composer
                val i2 = (i as Number).toInt()
                if ((i2 and 0x11) == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    @Suppress("UNUSED_VARIABLE")
                    val screenFlags = ScreenConstants.flags
                    // Reading formState.value during composition makes this lambda recompose when
                    // the form state changes.
                    val inProgress = formState.value.inProgress
                    composer2.startReplaceGroup(-1907980627)
                    val callback = onChangePassword
                    val callbackChanged = composer2.changed(callback)
                    var onClick = composer2.rememberedValue()
                    // Rebuilt only when onChangePassword changes. SheetDismissAction variant 0
                    // launches a coroutine on AppContainer.mainScope that sets showState to false
                    // and then calls onChangePassword.
                    if (callbackChanged || onClick == Composer.Companion.Empty) { val sheetDismissAction = SheetDismissAction(callback, showState, 0); composer2.updateRememberedValue(sheetDismissAction); onClick = sheetDismissAction }
                    composer2.endReplaceGroup()
                    GymComponents.GymActionRow("Change Password", inProgress, enabled, onClick as Function0<Unit>, null, null, composer2, 6)
                }
            }

            else -> {
                val composer3 = composer as Composer
                val i3 = (i as Number).toInt()
                if ((i3 and 0x11) == 16 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    // Wraps a kind-0 renderer built from the same five values, so both levels
                    // share formState and showState.
                    val composableLambda = androidx.compose.runtime.internal.f_2.c(590416215, PlainSectionRenderer(enabled, onChangePassword, formState, showState, 0), composer3) // content
                    GymComponents.PlainSection(null, null, null, composableLambda, composer3, 3072, 7)
                }
            }
        }
    }
}
