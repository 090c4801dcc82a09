package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend

/**
 * The standings of [challenge] into [rows]. The rows' holder is typed by each caller; it receives
 * the standings as read.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun loadChallengeDetail(challenge: Challenge, rows: MutableState<*>) {
    (rows as MutableState<Any?>).value = LiveSocialBackend.standings(challenge.id)
}
