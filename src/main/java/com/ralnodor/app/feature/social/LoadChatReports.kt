package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.SocialText
import kotlinx.coroutines.CancellationException

/** Loads the gym's open chat reports; a failure shows through [problem] and keeps those shown. */
internal suspend fun loadChatReports(
    context: GymContext,
    reports: MutableState<List<SocialReport>?>,
    problem: MutableState<String?>,
) {
    try {
        reports.value = LiveSocialBackend.reports(context.gymId)
        problem.value = null
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        problem.value = SocialText.errorMessage(e)
    }
}
