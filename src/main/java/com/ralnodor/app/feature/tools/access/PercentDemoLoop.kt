package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

//  TOOLS ACCESS
// ─────────────────────────────────────────────────────────────

/**
 * Reveals the percents one at a time, then cycles the highlighted
 * one every 1.4 s.
 */
private suspend fun PercentDemoLoop(
    still: Boolean,
    percents: List<Int>,
    shown: MutableIntState,
    highlighted: MutableIntState,
) {
    if (still) return
    for (p in 1..percents.size) {
        delay(220)
        shown.intValue = p
    }
    delay(1400)
    // Wraps to the start, e.g. with 4 percents 3 becomes 0; an empty list fails with division by
    // zero.
    while (true) { highlighted.intValue = (highlighted.intValue + 1) % percents.size; delay(1400) }
}
