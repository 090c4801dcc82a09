/*
 * Acts as one callback that writes into three shared MutableState slots, with which choosing the
 * update. Modes 0 and 1 finish an email or a refund: they clear a busy flag, store the returned
 * Sale and set a message. Mode 2 sets a flag and empties two text states, mode 3 sets a date
 * range, and any other value toggles a plate-entry mode on a BarState. Each input and slot is cast
 * to the type its branch expects, so a mismatch throws.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import java.time.LocalDate
import java.util.Locale
import kotlin.math.floor
import kotlin.math.round
import app.lifting.BarbellLoads
import app.lifting.BarState

// State updates shared by several desk callbacks; [which] picks the one that runs.

class DeskStateUpdater(
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val which: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (which) {
            0 -> {
                val sale = input as Sale
                first.value = false
                second.value = sale
                third.value = "Sent to " + sale.emailedTo + "."
            }
            1 -> {
                val sale = input as Sale
                first.value = false
                second.value = sale
                // The message depends only on the latest refund: with no refund or a zero amount
                // it reads "Returned".
                val refund = sale.refunds.lastOrNull()
                third.value = if ((refund?.amountCents ?: 0) > 0) "Refunded" else "Returned"
            }
            2 -> {
                first.value = input as Boolean
                second.value = ""
                third.value = ""
            }
            3 -> {
                val day = input as LocalDate
                // Equal dates, or a start after the picked day, moves the start to that day.
                // Example: 3 to 3, pick 5, gives 5 to 5.
                if (first.value as LocalDate? == second.value as LocalDate? ||
                    (first.value as LocalDate).isAfter(day)
                ) {
                    first.value = day
                }
                // The end always becomes the picked day and the third slot is cleared; for example
                // 3 to 7, pick 5, gives 3 to 5, while pick 1 gives 1 to 1.
                second.value = day
                third.value = null
            }
            else -> {
                val on = input as Boolean
                first.value = on
                var state = second.value as BarState
                if (on) {
                    // Turning the mode on drops any typed text.
                    if (state.text.isNotEmpty()) {
                        state = state.copy(text = "")
                    }
                } else {
                    val settings = third.value as PlateSettings
                    if (state.text.isEmpty()) {
                        val target = state.target
                        if (target != null || state.plates.isNotEmpty()) {
                            // Fill the field with the target (or the loaded weight) to the nearest quarter.
                            val rounded = round((target ?: BarbellLoads.totalLoad(state, settings)) / 0.25) * 0.25
                            var text: String
                            // kotlin.math.round sends ties to even: 102.4 gives 409.6, so 410 and
                            // 102.5, shown as "102.5"; 102.125 gives 408.5, so 408 and 102.0,
                            // shown as "102".
                            if (rounded == floor(rounded)) {
                                text = rounded.toLong().toString()
                            } else {
                                text = String.format(Locale.US, "%.2f", rounded)
                                // Quarter values format as .25, .50 or .75, so at most one zero is
                                // trimmed and the text never ends in a bare point.
                                while (text.endsWith("0")) {
                                    text = text.dropLast(1)
                                }
                            }
                            state = state.copy(text = text)
                        }
                    }
                }
                // Written back on every toggle, even when the state is unchanged.
                second.value = state
            }
        }
    }
}
