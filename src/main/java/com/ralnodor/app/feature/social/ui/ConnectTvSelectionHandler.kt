package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.TVLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Update the list at once, then finish the change in a coroutine.
fun connectTvSelectionHandler(
    target: CoroutineScope,
    value: MutableState<String>,
    result: MutableState<String>,
    onResult: MutableState<List<ConnectedTV>?>,
): (ConnectedTV, TVLayout) -> Unit {
    // Updates the list at once so the UI reflects the choice before the server call. If the list
    // is still null, it stays null.
    return { tv, nextLayout ->
        value.value = tv.id
        result.value = ""
        val snapshot = onResult.value?.map { entry ->
            if (entry.id == tv.id) {
                // showChallenges follows whether nextLayout shows a default part, so it is set or cleared on every
                // selection.
                entry.copy(showChallenges = nextLayout.hasVisibleDefaultPart, layout = nextLayout)
            } else {
                entry
            }
        }
        onResult.value = snapshot
        // The coroutine receives the state holders, not the snapshot, so it sees any later writes
        // to them.
        target.launch {
            connectTvSheetSelectionUpdate(
                tv = tv,
                layout = nextLayout,
                connectedTvs = onResult,
                updateLayoutOnServer = result,
                holdServerLayout = value,
            )
        }
    }
}
