/*
 * Builds a callback that renames a connected TV: it clears onResult, swaps the matching entry's
 * hold in value at once, then launches connectTvSheetNameUpdate in target with the earlier hold as
 * previous.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.TVScreenName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun connectTvNameHandler(
    target: CoroutineScope,
    onResult: MutableState<String>,
    value: MutableState<List<ConnectedTV>?>,
): (ConnectedTV, TVScreenName?) -> Unit {
    return { tv, screenName ->
        val previousName = tv.hold
        onResult.value = ""
        // A null list stays null, yet the coroutine still launches; entries are matched by id, so
        // every entry with that id is changed.
        val snapshot = value.value?.map { entry ->
            if (entry.id == tv.id) {
                entry.copy(hold = screenName)
            } else {
                entry
            }
        }
        value.value = snapshot
        target.launch {
            connectTvSheetNameUpdate(
                tv = tv,
                name = screenName,
                connectedTvs = value,
                previous = previousName,
                updateLayoutOnServer = onResult,
            )
        }
    }
}
