package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymProfile
import kotlinx.serialization.decodeFromString

/** Profiles of the given user ids. */
internal suspend fun GymAccount.loadRosterProfiles(ids: List<String>): List<GymProfile> {
    // Unlike the paged loaders, this is a single request with no range; every id goes into one
    // in-filter.
    val result = postgrest.from("profiles").select {
        filter { isIn("user_id", ids) }
    }
    return gymJson.decodeFromString<List<GymProfile>>(result.data)
}
