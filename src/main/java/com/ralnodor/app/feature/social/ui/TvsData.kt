package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.putOptionalString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The gym's TV screens on the backend: pairing a TV by its code, renaming and removing one. */
internal object TvsData {
    /**
     * Pairs the TV showing [code] with the gym, under the group [spaceId] (null for the whole gym).
     * [gymGroup] and [challengesOn] are what the sheet knows of the gym's social space; the
     * pairing call itself takes only the code, gym, group and name, as the connect button sends them.
     */
    suspend fun connectBoard(
        code: String,
        name: String,
        gymId: String,
        spaceId: String?,
        gymGroup: Boolean,
        challengesOn: Boolean,
    ) {
        SupabaseQueries.rpc(
            "tv_pair",
            buildJsonObject {
                put("p_code", code)
                put("p_gym", gymId.lowercase())
                putOptionalString("p_group", spaceId?.lowercase())
                put("p_name", name)
            },
        )
    }

    suspend fun renameScreen(id: String, name: String) {
        SupabaseQueries.rpc(
            "tv_rename",
            buildJsonObject {
                put("p_id", id.lowercase())
                put("p_name", name)
            },
        )
    }

    suspend fun deleteScreen(id: String) {
        SupabaseQueries.rpc("tv_unpair", buildJsonObject { put("p_id", id.lowercase()) })
    }
}
