/*
 * Runs the home refresh handler, then clears the refreshing flag.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class RefreshHomeAction(
    private val actions: GymHomeHandlers,
    private val refreshing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            actions.onRefresh()
        } finally {
            // Runs in finally, so the flag clears even when onRefresh throws.
            refreshing.value = false
        }
    }
}
