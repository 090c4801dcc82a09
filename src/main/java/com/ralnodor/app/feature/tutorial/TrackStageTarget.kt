/*
 * Re-resolves the anchor's target every 32 ms until cancelled; a null anchor clears target once
 * and returns.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun trackStageTarget(
    anchor: String?,
    locator: TutorialLocator,
    target: MutableState<TutorialTarget?>,
    currentStore: State<TutorialDemoData>,
) {
    if (anchor == null) { target.value = null; return }
    while (true) {
        // A target with empty visible bounds is published as null.
        target.value = locator.findAnchorTarget(anchor, currentStore.value)?.takeUnless { it.visible.isEmpty }
        delay(32)
    }
}
