/*
 * Saves the style's raw value under shareCardStyle only when it differs from the remembered style.
 */
package com.ralnodor.app.feature.share

import app.prefs.AppPrefs

internal fun persistStyleIfChanged(
    remembered: WorkoutShareStyle,
    style: WorkoutShareStyle,
    prefs: AppPrefs
) {
    if (remembered != style) prefs.setString("shareCardStyle", style.raw)
}
