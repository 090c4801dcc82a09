package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Toggles the member's block through the `block_member` RPC; lifting a block is the same
// call with `p_blocked` flipped.
internal suspend fun peopleSheetBlock(
    gymId: String,
    person: SocialPerson,
) {
    // The new state is the inverse of the passed snapshot, not a value read back first.
    val nextBlocked = !person.blocked
    SupabaseQueries.rpc(
        fn = "block_member",
        body = buildJsonObject {
            // The gym id is lowercased here, while the pause call passes it as given.
            put("p_gym", gymId.lowercase())
            put("p_member", person.member)
            put("p_blocked", nextBlocked)
        },
    )
}
