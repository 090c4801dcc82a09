/*
 * Waits 350 ms, then sets the shared tutorial active flag.
 */
package com.ralnodor.app.feature.tutorial

import kotlinx.coroutines.delay

suspend fun replayDelay() {
    delay(350)
    TutorialState.active.value = true
}
