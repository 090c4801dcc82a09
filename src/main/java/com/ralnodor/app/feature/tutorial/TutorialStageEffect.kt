package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

// Hands the director a stage callback for as long as the stage is composed.
fun DisposableEffectScope.stageEffectLoop(
    store: TutorialDirector,
    stageState: TutorialLocator,
    scopeState: MutableState<*>
): DisposableEffectResult {
    // Replaces any earlier handler; on dispose it is cleared unconditionally, even if another
    // stage installed one since.
    store.attach(stageState) { scopeState.value as TutorialDemoData }
    return onDispose { store.detach(stageState) }
}
