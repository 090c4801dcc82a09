/*
 * Turns a picked image Uri into the logo draft; if it won't open, only the error is set, else
 * placement and plate reset and a pending logo removal is cancelled.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun loadPickedLogo(
    context: Context,
    uri: Uri,
    error: MutableState<String?>,
    picked: MutableState<BrandLogo?>,
    placement: MutableState<Placement>,
    plate: MutableState<Plate>,
    dropLogo: MutableState<Boolean>,
) {
    val logo = LogoImages.load(context, uri)
    if (logo == null) {
        error.value = "That file didn\u2019t open as an image. Try a PNG or JPG."
        return
    }
    picked.value = logo
    placement.value = Placement()
    plate.value = Plate.Auto
    dropLogo.value = false
}
