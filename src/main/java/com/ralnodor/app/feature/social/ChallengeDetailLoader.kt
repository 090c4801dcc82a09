package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge

/** Load the detail rows of [challenge] into [rows]. */
internal suspend fun loadChallengeDetailRows(
    challenge: Challenge,
    rows: androidx.compose.runtime.MutableState<List<Any>>,
) {
    // Delegates entirely; this wrapper adds no behaviour of its own.
    loadChallengeDetail(challenge, rows)
}
