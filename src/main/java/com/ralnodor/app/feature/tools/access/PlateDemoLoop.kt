package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.lifting.Placed
import app.lifting.Plate as Plate2

/**
 * Every 1.6 s steps to the next plate count in [sequence], adding
 * [big] plates or dropping the latest ones until the count matches.
 * Does nothing unless animating with reduced motion off.
 */
private suspend fun iLiftDemoLoop(
    animate: Boolean,
    reduce: Boolean,
    sequence: List<Int>,
    big: Plate2,
    plates: MutableState<List<Placed>>,
) {
    if (!animate || reduce) return
    var i = 1
    delay(1600)
    while (true) {
        // Bumped before reading, so the first step uses index 2 % size, e.g. 2 of three counts.
        i = (i + 1) % sequence.size
        val target = sequence[i]
        var cur = plates.value
        while (cur.size < target) {
            cur = cur + Placed.place(big)
        }
        while (cur.size > target) {
            cur = cur.dropLast(1)
        }
        // Written once per step, so observers see only the final plate count.
        plates.value = cur
        delay(1600)
    }
}
