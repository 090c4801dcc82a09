/*
 * Unpairs one TV through the tv_unpair RPC and, once the call returns, drops that TV from the
 * shared list. A failure leaves the list unchanged and shows a user message. The removing marker
 * is cleared in every case.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import app.toUserMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CancellationException

private class RemoveTvEffect(
    private val tv: ConnectedTV,
    private val tvs: MutableState<List<ConnectedTV>?>,
    private val error: MutableState<String>,
    private val removing: MutableState<String?>,
) {
    suspend operator fun invoke() {
        try {
            try {
                val p = buildJsonObject {
                    put("p_id", tv.id.lowercase())
                }
                SupabaseQueries.rpc(
                    fn = "tv_unpair",
                    body = p,
                )
                // The list is filtered by id only after the RPC succeeds, and a null list stays
                // null.
                tvs.value = tvs.value?.filter { it.id != tv.id }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that no error message is set for it.
                if (e is CancellationException) throw e
                error.value = e.toUserMessage()
            }
        } finally {
            removing.value = null
        }
    }
}
