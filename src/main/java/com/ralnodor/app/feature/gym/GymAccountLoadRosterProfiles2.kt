package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymProfile
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.decodeFromString

/** Pages through the profiles of the given user ids, ordered by user id. */
internal suspend fun GymAccount.loadRosterProfiles(ids: List<String>): List<GymProfile> {
    // Every id goes into one in-filter; the rows come back in pages, as the server caps each read.
    return pageAscendingUnordered { from, to ->
        val result = postgrest.from("profiles").select {
            filter { isIn("user_id", ids) }
            order("user_id", Order.ASCENDING)
            range(from..to)
        }
        gymJson.decodeFromString<List<GymProfile>>(result.data)
    }
}
