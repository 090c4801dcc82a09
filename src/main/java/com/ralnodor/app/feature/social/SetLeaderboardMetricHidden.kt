/*
 * Flips a metric in the local hidden metrics first, then asks the server to store the change and
 * reloads the gym layer and both leaderboard loads; a failure restores the saved privacy and gives
 * a reject haptic.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.LeaderboardState
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Hide/unhide a metric on my leaderboards. Optimistic flip; revert + haptic on failure. */
internal suspend fun setLeaderboardMetricHidden(
    hidden: Boolean,
    metric: String,
    effectiveGym: String,
    haptics: Haptics,
    privacy: MutableState<MyPrivacy>,
    state: MutableState<LeaderboardState>,
    serial: MutableIntState,
) {
    // Kept so that a failure anywhere in the block below can restore the state from before the
    // flip.
    val previous = privacy.value
    // For example, hidden=true adds "pace" to hiddenMetrics and hidden=false removes it.
    privacy.value = privacy.value.copy(
        hiddenMetrics = if (hidden) privacy.value.hiddenMetrics + metric
        else privacy.value.hiddenMetrics - metric
    )
    // A throw from the RPC or from any reload after it lands in onFailure.
    runCatching {
        SupabaseQueries.rpc("set_leaderboard_metric_hidden", buildJsonObject {
            put("p_gym", effectiveGym.lowercase()); put("p_metric", metric); put("p_hidden", hidden)
        })
        // Re-fetch the gym layer so the metric's new visibility shows on this device too.
        SocialFeedUtils.reloadGymLayer()
        // Tests load before the leaderboard, the same order that refreshLeaderboard uses.
        haptics.confirm(); loadLeaderboardTests(effectiveGym, state); loadLeaderboard(effectiveGym, state, serial)
    }.onFailure { privacy.value = previous; haptics.reject() }
}
