/*
 * Renders the branding form's Save button as a list item and starts the save in a coroutine. The
 * chip's second argument is savingState's current value, so it shows the saving state; a click
 * sets it to true and then launches saveBranding on the given scope with the editor's states,
 * savingState included.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import com.ralnodor.app.feature.gym.ui.GymUiComponents.IconChip
import com.ralnodor.app.feature.gym.ui.GymUiComponents.PlainSection
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * List item holding the "Save" button of the branding form.
 *
 * The button shows the current value of [savingState] and runs the save on click.
 */
@Composable
internal fun LazyItemScope.BrandingSaveSection(
    enabled: Boolean,
    scope: CoroutineScope,
    demo: String?,
    gymId: String,
    context: Context,
    savingState: MutableState<Boolean>,
    pickedState: MutableState<BrandLogo?>,
    placementState: MutableState<Placement>,
    plateState: MutableState<Plate>,
    choicesState: MutableState<BrandChoices>,
    savedLogoState: MutableState<Bitmap?>,
    dropLogoState: MutableState<Boolean>,
    rowState: MutableState<BrandEditorRow>,
    askTurnOnState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    PlainSection {
        IconChip(
            "Save",
            savingState.value,
            enabled,
            {
                // This is set before the launch, so the chip shows saving on the next
                // recomposition, even before the coroutine starts running.
                savingState.value = true
                scope.launch {
                    // The MutableState holders are passed rather than their values, so
                    // saveBranding reads whatever the states hold when it runs.
                    saveBranding(
                        demo, gymId, context, pickedState, placementState, plateState, choicesState,
                        savedLogoState, dropLogoState, rowState, askTurnOnState, errorState, savingState,
                    )
                }
            },
            null,
            null,
        )
    }
}
