/*
 * Takes the hue from plateColor's result, but keeps the previous hue when saturation or value is
 * 0.02 or less.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.MutableState

internal suspend fun syncHueFromColor(color: String, hue: MutableState<Float>) {
    val hsv = plateColor(color)
    val h = hsv[0]
    val s = hsv[1]
    val v = hsv[2]
    if (s > 0.02f && v > 0.02f) {
        hue.value = h
    }
}
