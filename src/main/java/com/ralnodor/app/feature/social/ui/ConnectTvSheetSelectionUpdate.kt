package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import app.toUserMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.TVLayout
import kotlinx.coroutines.CancellationException

/**
 * Sends [layout] as [tv]'s layout; the layout the server answers with replaces it in
 * [connectedTvs]. A failure puts the TV's layout from before back and the message in
 * [updateLayoutOnServer]. [holdServerLayout] names the TV being saved and is cleared when this
 * call ends, unless another TV's change took it over meanwhile.
 */
internal suspend fun connectTvSheetSelectionUpdate(
    tv: ConnectedTV,
    layout: TVLayout,
    connectedTvs: MutableState<List<ConnectedTV>?>,
    updateLayoutOnServer: MutableState<String>,
    holdServerLayout: MutableState<String>,
) {
    try {
        val saved = GroupsApi.setTVLayout(tv.id, layout) ?: layout
        connectedTvs.value = connectedTvs.value?.map { if (it.id == tv.id) it.copy(layout = saved) else it }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        connectedTvs.value = connectedTvs.value?.map {
            if (it.id == tv.id) it.copy(showChallenges = tv.showChallenges, layout = tv.layout) else it
        }
        updateLayoutOnServer.value = e.toUserMessage()
    } finally {
        if (holdServerLayout.value == tv.id) holdServerLayout.value = ""
    }
}
