/*
 * Runs a suspending settings action, refreshes the shared store if it succeeds, and clears busy in
 * every case.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText

/** Runs a settings mutation, surfacing errors inline and refreshing shared state. */
internal suspend fun spaceSettingsWork(
    work: suspend () -> Unit,
    problem: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        work()
        SocialStore.refresh()
    } catch (error: Throwable) {
        // Failures are reported through problem instead of being thrown, and the refresh is
        // skipped.
        problem.value = SocialText.errorMessage(error)
    } finally {
        busy.value = false
    }
}
