/*
 * Handles a tap on a day-range filter button: it stores the chosen day count in the shared state,
 * then launches a coroutine that calls load for this gym with the shared states.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DaysFilterClick(
    private val days: Int,
    private val scope: CoroutineScope,
    private val state: MutableIntState,
    private val gymId: String,
    private val reportState: MutableState<ExpiringReport?>,
    private val summaryState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The state is set before the launch, so the button highlight changes at once and load
        // gets the new count.
        state.intValue = days
        scope.launch { load(gymId, state, reportState, summaryState) }
    }
}
