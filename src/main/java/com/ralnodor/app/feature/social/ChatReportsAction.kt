package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText

// Top-level suspend action wrapper: runs the work, reloads the reports and
// refreshes the store, reporting any failure into `problem`. Assigns
// `busy.value = false` from inside `finally` — the state flows in as a
// MutableState so the mutation is visible to the enclosing composable.
internal suspend fun runChatReportsAction(
    work: suspend () -> Unit,
    context: GymContext,
    reports: MutableState<List<SocialReport>?>,
    problem: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        work()
        // Reload and refresh run only after work succeeds; a failure skips both and shows up
        // through problem.
        loadChatReports(context, reports, problem)
        SocialStore.refresh()
    } catch (t: Throwable) {
        problem.value = SocialText.errorMessage(t)
    } finally {
        // Being in finally, busy clears on success and on failure alike.
        busy.value = false
    }
}
