package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.material.ripple.f_2
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.ralnodor.app.MultiAction

/** Watches the agreement text's scroll state and passes it to the latest form and change callback. */
suspend fun collectAgreementChanges(
    textScroll: ScrollState,
    latestForm: State<*>,
    latestOnChange: State<*>,
) {
    // Each snapshot of the text scroll state is handed to the collector along with the latest form
    // and change callback, so the newest values are used rather than those captured at launch.
    snapshotFlow(MultiAction(textScroll, 21)).collect(f_2(2, latestForm, latestOnChange))
}

/** Scrolls back to the top by the current scroll offset. */
private suspend fun scrollToTop(scroll: ScrollState) {
    // Scrolls back by the current offset, e.g. a value of 300 gives scrollBy(-300f), which lands
    // at 0.
    scroll.scrollBy((0 - scroll.value).toFloat())
}
