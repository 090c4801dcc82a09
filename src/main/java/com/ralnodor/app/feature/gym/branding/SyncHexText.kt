/*
 * Writes the color, minus its leading #, into the hex text unless the field is focused and already
 * normalizes to that color.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.MutableState
import app.theme.AppIconCatalog

internal suspend fun syncHexText(color: String, focused: MutableState<Boolean>, text: MutableState<String>) {

    if (!focused.value || AppIconCatalog.normalizeHex(text.value) != color) {
        text.value = color.removePrefix("#")
    }
}
