/*
 * Compose effect disposal result that cancels the job held in the shared state, doing nothing when
 * it is null.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class JobDisposer(private val jobHolder: MutableState<Job?>) : DisposableEffectResult {
    override fun dispose() {
        jobHolder.value?.cancel()
    }
}
