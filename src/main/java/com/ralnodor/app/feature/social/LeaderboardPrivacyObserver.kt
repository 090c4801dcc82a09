package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.ui.LeaderboardState

/**
 * Mirror a server-side privacy change made elsewhere. When the setting actually changed,
 * reload the tests and the board.
 */
internal suspend fun observeLeaderboardPrivacy(
    effectiveGym: String,
    privacy: MutableState<MyPrivacy?>,
    state: MutableState<LeaderboardState>,
    serial: MutableIntState,
) {
            // A failed fetch returns silently, leaving the current privacy value and the loaded
            // board untouched.
            val mine = runCatching { LeaderboardApi.myPrivacy(effectiveGym) }.getOrElse { return }
            // Compare before overwriting, so an unchanged setting skips the tests and board
            // reload.
            val same = mine == privacy.value
            privacy.value = mine
            if (same) return
            loadLeaderboardTests(effectiveGym, state)
            loadLeaderboard(effectiveGym, state, serial)
}
