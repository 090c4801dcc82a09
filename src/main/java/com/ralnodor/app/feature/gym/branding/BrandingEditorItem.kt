/*
 * Wires the brand editor's state holders into LogoSection. Current values are read during
 * composition and passed down, and each callback writes straight back into one of those
 * MutableState objects, so changes flow out as state writes and return as recomposition.
 */
package com.ralnodor.app.feature.gym.branding

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymBrandLook

/**
 * The caller owns every MutableState passed here, and this function keeps no state of its own.
 */
@Composable
internal fun BrandingEditorItem(
    repository: GymBrandLook,
    backDispatcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    rowState: MutableState<BrandEditorRow>,
    logoLoadingState: MutableState<Boolean>,
    logoState: MutableState<BrandLogo?>,
    colorState: MutableState<Placement>,
    plateState: MutableState<Plate>,
    titleState: MutableState<BrandChoices>,
) {
    val row = rowState.value
    // Of titleState only the color field is passed, as preset, and onBack hands backDispatcher to
    // pick.
    LogoSection(
        grid = repository,
        // A stored logo counts once it is no longer loading; a freshly picked one counts right away.
        hasLogo = (row.logoPath != null && !logoLoadingState.value) || logoState.value != null,
        logo = logoState.value,
        placement = colorState.value,
        frame = plateState.value,
        preset = titleState.value.color,
        onPlacementChange = { colorState.value = it },
        onFrameChange = { plateState.value = it },
        onBack = { pick(backDispatcher) },
        onPickLogo = { logoLoadingState.value = true },
        onEditBranding = { logoState.value = null },
    )
}
