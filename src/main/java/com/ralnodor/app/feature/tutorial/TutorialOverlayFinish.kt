/*
 * Cancels any running scene job before calling onFinish, so no scene keeps playing after the
 * finish.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal fun finishTutorialOverlay(
    onFinish: () -> Unit,
    runJob: MutableState<Job?>,
) {
    runJob.value?.cancel()
    onFinish()
}
