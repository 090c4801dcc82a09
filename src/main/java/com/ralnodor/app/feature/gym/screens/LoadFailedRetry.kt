package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState

/**
 * The load-failed row's Retry button: runs the reload and clears the busy flag however it ends.
 */
internal class LoadFailedRetry(
    private val onRetry: suspend () -> Unit,
    private val retrying: MutableState<Boolean>,
) {
    suspend fun execute() {
        try {
            onRetry()
        } finally {
            // Runs on error and cancellation too, so the button never stays busy.
            retrying.value = false
        }
    }
}
