package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.Haptics
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Persist the privacy toggles via RPC `set_my_privacy`, then refresh the layers.
 *  On failure roll back to the snapshot taken before the optimistic mutation. */
internal suspend fun savePrivacy(
    effectiveGym: String,
    board: LeaderboardApi.Choice?,
    scores: Boolean?,
    haptics: Haptics,
    before: MyPrivacy,
    saving: MutableState<Boolean>,
    privacy: MutableState<MyPrivacy?>,
) {
        saving.value = true
        try {
            val params = buildJsonObject {
                put("p_gym", effectiveGym.lowercase())
                // A null board or scores omits its key, so only the toggle passed in is sent.
                board?.let { put("p_board", it.wire) }
                scores?.let { put("p_scores", it) }
            }
            SupabaseQueries.rpc("set_my_privacy", params)
            // Refetch the layers that depend on these settings.
            SocialFeedUtils.reloadGymLayer()
            haptics.confirm()
        } catch (ce: CancellationException) { throw ce } catch (e: Throwable) {
            // Any failure after the optimistic change, including in reloadGymLayer after the RPC
            // succeeded, restores the snapshot.
            privacy.value = before
            haptics.reject()
        } finally { saving.value = false }
}
