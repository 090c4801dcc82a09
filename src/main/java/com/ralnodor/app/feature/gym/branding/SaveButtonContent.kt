/*
 * Draws the branding Save button inside a row and wires it to a remembered SaveBrandingAction. The
 * button is enabled and accented only when the caller allows editing and no save is running.
 * Because the saving flag is read here, the button is redrawn when a save starts.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.ui.components.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

internal class SaveButtonContent(
    private val scope: CoroutineScope,
    private val brandName: String,
    private val welcomeText: String,
    private val context: Context,
    private val enabled: Boolean,
    private val colours: AppColors,
    private val savingState: MutableState<Boolean>,
    private val logoState: MutableState<BrandLogo?>,
    private val colourState: MutableState<Placement>,
    private val iconState: MutableState<Plate>,
    private val nameState: MutableState<BrandChoices>,
    private val welcomeState: MutableState<Bitmap?>,
    private val previewState: MutableState<Boolean>,
    private val statusState: MutableState<BrandEditorRow>,
    private val errorState: MutableState<Boolean>,
    private val saveState: MutableState<String?>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(screenScope: RowScope, composer: Composer, flags: Int) {
        // When the caller's flags report unchanged arguments and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((flags and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-145758764)
            // The action is rebuilt only when the scope, brand name, welcome text or context
            // change. The state holders are not compared, so a kept action still uses the holders
            // it was built with.
            val changed = composer.changedInstance(scope) or composer.changed(brandName) or composer.changed(welcomeText) or composer.changedInstance(context)
            var value = composer.rememberedValue()
            if (changed || value == Composer.Empty) {
                value = SaveBrandingAction(scope, savingState, brandName, welcomeText, context, logoState, colourState, iconState, nameState, welcomeState, previewState, statusState, errorState, saveState)
                composer.updateRememberedValue(value)
            }
            val action = value as () -> Unit
            composer.endReplaceGroup()
            val buttonEnabled = enabled && !savingState.value
            val buttonColour = if (enabled && !savingState.value) colours.accent else colours.muted
            PrimaryButton("Save", action, null, buttonEnabled, buttonColour, null, composer, 6, 36)
        }
    }
}
