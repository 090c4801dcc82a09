/*
 * Draws a sheet's Decline and Continue buttons, some inside a PlainSection, as a Compose content
 * lambda chosen by kind. Kind 0 draws Decline and kind 2 draws Continue. Kind 1 renders a
 * PlainSection whose content is built from a new instance with kind 0. Any other kind renders a
 * captioned PlainSection built from a kind 2 instance. Each branch reads the Composer from p1 and
 * the change mask from p2, ignores p0, and hands the same busy flag, onAction callback and
 * inputState down to the nested instance.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymUiComponents

class ActionButtonLambda(
    val busy: Boolean,
    val onAction: (String) -> Unit,
    val inputState: MutableState<String>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Reuses the previous output only when the mask has bit 0x10 set and bit 0x01
                // clear and the composer allows skipping; otherwise the branch emits its content
                // again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-521799531)
                    // The click handler is rebuilt only when onAction differs from the stored one
                    // or nothing is stored yet; busy and inputState are not compared, so a new
                    // inputState alone keeps the old handler.
                    val invalid = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = SheetActionClick(onAction, inputState, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Decline passes a constant true in the slot where Continue passes its length
                    // check, so it does not depend on the typed text.
                    GymUiComponents.PrimaryButton("Decline", busy, true, onClick, null, null, composer, 390)
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    GymUiComponents.PlainSection(
                        null,
                        null,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -582711019,
                            ActionButtonLambda(busy, onAction, inputState, 0),
                            composer,
                        ),
                        composer,
                        3072,
                        7,
                    )
                }
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Read from inputState on each recomposition: 9 typed characters give false
                    // and 10 give true, which is the value Continue passes where Decline passes
                    // true.
                    val hasEnoughInput = inputState.value.length >= 10
                    composer.startReplaceGroup(1298974369)
                    val invalid = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = SheetActionClick(onAction, inputState, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    GymUiComponents.PrimaryButton("Continue", busy, hasEnoughInput, onClick, null, null, composer, 6)
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 1, this section carries a caption and nests the Continue button
                    // (kind 2) instead of Decline.
                    GymUiComponents.PlainSection(
                        null,
                        "Members don't need one to join.",
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -559481129,
                            ActionButtonLambda(busy, onAction, inputState, 2),
                            composer,
                        ),
                        composer,
                        3120,
                        5,
                    )
                }
            }
        }
    }
}
