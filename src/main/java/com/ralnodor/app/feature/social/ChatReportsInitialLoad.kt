package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialReport

// Top-level suspend wrapper that loads the reports into the screen's state.
internal suspend fun chatReportsInitialLoad(
    context: GymContext,
    reports: MutableState<List<SocialReport>?>,
    problem: MutableState<String?>,
) {
    // Passes the caller's states through so the load can write into them directly.
    loadChatReports(context, reports, problem)
}
