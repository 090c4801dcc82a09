/*
 * A no-argument callback that starts connecting to one TV. It clears the chosen TV, records this
 * TV's id, then launches connectTv in the given scope with the shared error, connecting and id
 * states.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.ConnectedTV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectTvAction(
    private val tv: ConnectedTV,
    private val scope: CoroutineScope,
    private val selectedTv: androidx.compose.runtime.MutableState<ConnectedTV?>,
    private val selectedTvId: androidx.compose.runtime.MutableState<String?>,
    private val connectError: androidx.compose.runtime.MutableState<String?>,
    private val isConnecting: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedTv.value = null
        val id = tv.id
        // The id is set at once, before the coroutine runs, so the pick shows immediately.
        selectedTvId.value = id
        scope.launch { connectTv(tv, connectError, isConnecting, selectedTvId) }
    }
}
