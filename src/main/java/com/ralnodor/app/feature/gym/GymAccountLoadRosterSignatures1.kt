/*
 * Fetches the waiver rows of one gym page by page and decodes each page into GymWaiverSignature
 * values with gymJson.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.decodeFromString

/** Pages through the waiver signatures of [gymId], ordered by id. */
internal suspend fun GymAccount.loadRosterSignatures(gymId: String): List<GymWaiverSignature> {
    return pageAscendingUnordered { from, to ->
        val result = postgrest.from("waivers").select {
            filter { eq("gym_id", gymId) }
            order("id", Order.ASCENDING)
            range(from..to)
        }
        gymJson.decodeFromString<List<GymWaiverSignature>>(result.data)
    }
}
