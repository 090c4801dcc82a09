package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialReport

// Top-level suspend helper for toggling a member's paused flag.
internal suspend fun setMemberPausedFromReport(context: GymContext, member: String, report: SocialReport) {
    // Sends the opposite of the report's paused flag, so each call toggles it.
    LiveSocialBackend.setMemberPaused(context.gymId, member, !report.paused)
}
