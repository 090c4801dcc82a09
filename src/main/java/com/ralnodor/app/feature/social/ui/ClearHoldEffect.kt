/*
 * Sends a hold change for one connected TV to the set_tv_hold RPC. When the call fails, it
 * restores the TV's previous hold in the shared list and shows a user message. On success it
 * leaves the list untouched.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import app.toUserMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.putOptionalString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CancellationException

internal class ClearHoldEffect(
    private val tv: ConnectedTV,
    private val hold: TVScreenName?,
    private val tvs: MutableState<List<ConnectedTV>?>,
    private val before: TVScreenName?,
    private val error: MutableState<String>,
) {
    suspend operator fun invoke() {
        try {
            val p = buildJsonObject {
                // The id is lowercased before it is sent, as in the other TV RPC calls here.
                put("p_id", tv.id.lowercase())
                // hold may be null, so its raw value, or null, goes through putOptionalString.
                putOptionalString("p_hold", hold?.raw)
            }
            SupabaseQueries.rpc(
                fn = "set_tv_hold",
                body = p,
            )
        } catch (e: Throwable) {
            // Cancellation propagates unchanged, so a cancelled call leaves the list as it is.
            if (e is CancellationException) throw e
            tvs.value = tvs.value?.map { if (it.id == tv.id) it.copy(hold = before) else it }
            error.value = e.toUserMessage()
        }
    }
}
