package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.TVScreenName

/**
 * Sends the screen a TV is held on; a failure puts [previous] back on that TV and the message in
 * [updateLayoutOnServer].
 */
internal suspend fun connectTvSheetNameUpdate(
    tv: ConnectedTV,
    name: TVScreenName?,
    connectedTvs: MutableState<List<ConnectedTV>?>,
    previous: TVScreenName?,
    updateLayoutOnServer: MutableState<String>,
) {
    ClearHoldEffect(tv, name, connectedTvs, previous, updateLayoutOnServer)()
}
