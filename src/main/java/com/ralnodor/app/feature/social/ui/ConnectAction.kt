/*
 * Pairs a TV with a gym, and optionally a group, from a typed code. Invoking it checks the code
 * and the saving flag, then launches a coroutine in the given scope. That coroutine calls the
 * tv_pair RPC, resets the form on success and reloads the gym's TVs into the shared list. The
 * saving flag stays set for the whole request.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import app.toUserMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.putOptionalString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CancellationException

private class ConnectAction(
    private val scope: CoroutineScope,
    private val code: MutableState<String>,
    private val saving: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val gymId: String,
    private val groupId: String?,
    private val name: MutableState<String>,
    private val done: MutableState<Boolean>,
    private val tvs: MutableState<List<ConnectedTV>?>,
) : () -> Unit {
    /**
     * The block is a lambda called on the spot, so invoke returns Unit at once while the work
     * continues in the launched coroutine.
     */
    override fun invoke() = {
        val typed = normalizeCode(code.value)
        if (typed.length == 6 && !saving.value) {
            saving.value = true
            error.value = ""
            scope.launch {
                try {
                    val p = buildJsonObject {
                        put("p_code", typed)
                        put("p_gym", gymId.lowercase())
                        putOptionalString("p_group", groupId?.lowercase())
                        put("p_name", name.value)
                    }
                    SupabaseQueries.rpc(
                        fn = "tv_pair",
                        body = p,
                    )
                    done.value = true
                    code.value = ""
                    name.value = ""
                    // This call sits inside the try, so an exception it throws is reported through
                    // error as well.
                    reloadTVs(gymId, tvs)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    error.value = e.toUserMessage()
                } finally {
                    saving.value = false
                }
            }
        }
        Unit
    }()
}
