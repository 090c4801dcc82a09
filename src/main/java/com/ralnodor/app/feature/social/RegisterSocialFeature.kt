package com.ralnodor.app.feature.social

import com.ralnodor.app.CaseDispatchFunction
import com.ralnodor.app.feature.gym.GymPushNotifications
import com.ralnodor.app.refreshSocialChallenges

/**
 * The social feature's start, run once when its routes are first installed: gym pushes go to the
 * social handler first (it counts them, refreshes the spaces and consumes a chat push for the chat
 * that is open), then the user's spaces are loaded.
 */
suspend fun registerSocialFeature() {
    GymPushNotifications.instance = CaseDispatchFunction(0)
    refreshSocialChallenges()
}
