/*
 * Starts a branding save from a button tap and launches nothing while the saving flag is already
 * set.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveBrandingAction(
    private val scope: CoroutineScope,
    private val savingState: MutableState<Boolean>,
    private val brandName: String,
    private val welcomeText: String,
    private val context: Context,
    private val logoState: MutableState<BrandLogo?>,
    private val colourState: MutableState<Placement>,
    private val iconState: MutableState<Plate>,
    private val nameState: MutableState<BrandChoices>,
    private val welcomeState: MutableState<Bitmap?>,
    private val previewState: MutableState<Boolean>,
    private val statusState: MutableState<BrandEditorRow>,
    private val errorState: MutableState<Boolean>,
    private val saveState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val steps = brandingSteps
        // The flag is checked and set on the calling thread before the coroutine starts. A second
        // tap that arrives before the save has begun therefore finds it true and launches nothing.
        if (!savingState.value) {
            savingState.value = true
            scope.launch {
                // Every editor state holder and savingState are handed on, so the save works on
                // the same instances the screen shows.
                saveBranding(brandName, welcomeText, context, logoState, colourState, iconState, nameState, welcomeState, previewState, statusState, errorState, saveState, savingState)
            }
        }
    }
}
