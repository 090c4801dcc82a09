package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Resets the copied-code marker after two seconds, unless another code was copied in the meantime. */
private class ClearCopiedCodeAction(
    private val code: String,
    private val copiedCode: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2_000)
        // Compares before clearing so that a code copied during the wait keeps its marker for its
        // own two seconds.
        if (copiedCode.value == code) {
            copiedCode.value = null
        }
    }
}
