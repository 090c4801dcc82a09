package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Reloads the expiring report of [gymId] for the chosen number of days (pull to refresh). */
internal class ExpiringScreen3Load(
    private val gymId: String,
    private val days: MutableIntState,
    private val reportState: MutableState<ExpiringReport?>,
    private val summaryState: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() = load(gymId, days, reportState, summaryState)
}
