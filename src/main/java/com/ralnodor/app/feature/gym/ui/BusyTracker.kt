/*
 * Invoking sets refreshing to true at once, then launches refreshWithMinimumDelay on the scope,
 * which runs onRefresh and later clears the flag.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BusyTracker(private val scope: CoroutineScope, private val refreshing: MutableState<Boolean>, private val onRefresh: suspend () -> Unit) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        scope.launch { refreshWithMinimumDelay(onRefresh, refreshing) }
    }
}
