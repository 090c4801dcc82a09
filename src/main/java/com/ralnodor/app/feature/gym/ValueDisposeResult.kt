package com.ralnodor.app.feature.gym

import androidx.compose.runtime.DisposableEffectResult

/** What the value effect of [GymStateUpdater] hands back: the value it saw; disposing it does nothing. */
internal class ValueDisposeResult(val value: String?) : DisposableEffectResult {
    override fun dispose() {}
}
