package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import kotlin.random.Random

/** Picks a random celebration style other than the last one used and stores it. */
fun pickStyle(): CelebrationStyle {
    // If prefs lookup throws, a style is still picked but not remembered.
    val prefs = runCatching { AppContainer.prefs }.getOrNull()
    val lastStyle = prefs?.stringFlow("celebration.lastStyle", null)?.value
    val style = CelebrationStyle.entries
        .filter { it.raw != lastStyle }
        .randomOrNull(Random) ?: CelebrationStyle.Confetti
    prefs?.setString("celebration.lastStyle", style.raw)
    return style
}
