/*
 * When a group id is marked for reveal, waits one frame, asks the requester to bring its target
 * into view, then clears the mark.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

// Once the revealed group's card has mounted, scroll it into view.
@Composable
internal fun Reveal(
    revealRequester: BringIntoViewRequester,
    revealGroup: MutableState<String?>,
) {
    // Keyed on the marked id, so clearing it below restarts the effect, which then returns at once
    // on null.
    LaunchedEffect(revealGroup.value) {
        if (revealGroup.value == null) return@LaunchedEffect
        // Suspends until the next frame so the marked card is composed before scrolling.
        withFrameNanos { }
        revealRequester.bringIntoView()
        // Resetting to null lets marking the same id again restart the effect.
        revealGroup.value = null
    }
}
