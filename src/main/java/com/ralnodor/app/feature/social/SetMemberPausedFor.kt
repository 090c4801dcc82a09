package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.LiveSocialBackend

/** Marks [author] as paused in the context's gym. */
internal suspend fun setMemberPausedFor(context: GymContext, author: String) =
    LiveSocialBackend.setMemberPaused(context.gymId, author, true)
