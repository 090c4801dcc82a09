package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Reads the gym's connected screens into [tvs]. A failed read keeps the list already shown, or
 * an empty one on a first failure; cancellation still propagates.
 */
internal suspend fun reloadTVs(gymId: String, tvs: MutableState<List<ConnectedTV>?>) {
    tvs.value = try {
        SupabaseQueries.rpcList(
            "gym_tv_screens_list",
            buildJsonObject { put("p_gym", gymId.lowercase()) },
            ConnectedTV.serializer(),
            false,
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        tvs.value ?: emptyList()
    }
}
