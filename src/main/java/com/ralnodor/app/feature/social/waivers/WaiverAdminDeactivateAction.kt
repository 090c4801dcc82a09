/*
 * Flips a waiver document's active flag through an RPC by sending the negation of its current
 * isActive, with the id lowercased.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun setWaiverActive(document: WaiverDocument) {
    SupabaseQueries.rpc(
        "set_waiver_document_active",
        buildJsonObject {
            put("p_document_id", document.id.lowercase())
            put("p_is_active", !document.isActive)
        },
    )
}
