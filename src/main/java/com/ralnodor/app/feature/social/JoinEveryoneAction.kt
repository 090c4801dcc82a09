/*
 * Sends the join_everyone RPC for a gym, then gives a confirm haptic and refreshes the social
 * store; any thrown error becomes a message in problem.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Joins the gym's "Everyone" leaderboard. */
internal suspend fun joinEveryoneAction(
    gymId: String,
    haptics: Haptics,
    problem: MutableState<String?>,
    joining: MutableState<Boolean>,
) {
    try {
        SupabaseQueries.rpc(
            "join_everyone",
            buildJsonObject {
                // The gym id is always sent lowercased, so "GymA" goes out as "gyma".
                put("p_gym", gymId.lowercase())
                put("p_join", true)
            },
        )
        haptics.confirm(); SocialStore.refresh()
    } catch (t: Throwable) {
        problem.value = SocialText.errorMessage(t)
    } finally {
        // Cleared on success and failure alike, while problem is left untouched on success.
        joining.value = false
    }
}
