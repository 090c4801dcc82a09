package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * Shows the picked range [picked] with its earlier day first: [range] gets the pair, [from] its
 * first day and [to] its last.
 */
@Suppress("UNCHECKED_CAST")
fun normalizeRange(
    range: MutableState<*>,
    from: MutableState<*>,
    to: MutableState<*>,
    picked: Pair<LocalDate, LocalDate>,
) {
    val ordered = if (picked.second.isBefore(picked.first)) picked.second to picked.first else picked
    (range as MutableState<Pair<LocalDate, LocalDate>?>).value = ordered
    (from as MutableState<LocalDate>).value = ordered.first
    (to as MutableState<LocalDate?>).value = ordered.second
}
