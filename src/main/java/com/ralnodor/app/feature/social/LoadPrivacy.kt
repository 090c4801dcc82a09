/*
 * Fetches a gym's privacy settings into the given state; a failed fetch is swallowed and leaves
 * the state untouched.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy

internal suspend fun loadPrivacy(
    effectiveGym: String,
    privacy: MutableState<MyPrivacy?>,
) {
        runCatching { LeaderboardApi.myPrivacy(effectiveGym) }
            .onSuccess { privacy.value = it }
}
