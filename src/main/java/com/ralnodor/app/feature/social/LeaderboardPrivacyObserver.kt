package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy

/**
 * Mirror a server-side privacy change made elsewhere. When the setting actually changed,
 * reload the tests and the board.
 */
internal suspend fun observeLeaderboardPrivacy(
    effectiveGym: String,
    privacy: MutableState<MyPrivacy?>,
    state: MutableState<Any>,
    serial: MutableIntState,
) {
            // A failed fetch returns silently, leaving the current privacy value and the loaded
            // board untouched.
            val mine = runCatching { LeaderboardApi.fetchMyPrivacy(effectiveGym) }.getOrElse { return }
            // Compare before overwriting, so an unchanged setting skips the tests and board
            // reload.
            val same = mine == privacy.value
            privacy.value = mine
            if (same) return
            loadTests(effectiveGym, state)
            loadBoard(effectiveGym, state, serial)
}
