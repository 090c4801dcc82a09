package com.ralnodor.app.feature.tools

import androidx.compose.runtime.MutableState
import io.ktor.util.pipeline.i
import kotlinx.coroutines.delay

/** Shows the plate intro after a short delay unless a tutorial is showing. */
internal suspend fun plateIntroHostDelay(
    tutorialShowing: Boolean,
    showing: MutableState<Boolean>,
) {
    if (tutorialShowing || !i.M()) return
    delay(600)
    // Re-checked after the 600 ms wait, since i.M() may change meanwhile.
    showing.value = i.M()
}
