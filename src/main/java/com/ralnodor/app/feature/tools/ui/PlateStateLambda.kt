/*
 * Applies bar edits of the plate calculator to shared Compose state. barState holds the current
 * BarState and settings holds the PlateSettings, and both are read and cast again on each call.
 * Each branch clears focus first, builds a new BarState through BarbellLoads, writes it to
 * barState.value so observers of that state recompose, and then plays ViewFlasher feedback. Kind 0
 * removes a placed plate by id, kind 1 removes the outermost matching plate, kind 2 steps the
 * target load, and any other kind adds a plate.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.calendar.scaledFraction
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.tools.ToolHapticsImpact
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.lifting.AddResult
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import app.AppHelpers
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.Placed
import app.lifting.Plate as Plate2
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/** Bar edits of the plate calculator, picked by [kind]. */
class PlateStateLambda(
    @JvmField val focus: androidx.compose.ui.focus.FocusManager,
    @JvmField val barState: MutableState<Any?>,
    @JvmField val settings: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val placed = arg as Placed
                focus.clearFocus()
                barState.value = BarbellLoads.removePlate(barState.value as BarState, placed.id, settings.value as PlateSettings)
                ViewFlasher.play(3)
                return Unit
            }
            1 -> {
                val plate = arg as Plate2
                focus.clearFocus()
                val state = barState.value as BarState
                val current = settings.value as PlateSettings
                // Takes off the outermost plate of that kind.
                val last = state.plates.lastOrNull { it.plate == plate }
                // If no plate of that kind is on the bar, the state is written back as it was, yet
                // the feedback still plays.
                barState.value = if (last != null) BarbellLoads.removePlate(state, last.id, current) else state
                ViewFlasher.play(3)
                return Unit
            }
            2 -> {
                val up = arg as Boolean
                focus.clearFocus()
                val state = barState.value as BarState
                val current = settings.value as PlateSettings
                // Starts from the typed target when one is set, and otherwise from the load now on
                // the bar.
                val from = state.target ?: BarbellLoads.totalLoad(state, current)
                val base = BarbellLoads.emptyBarLoad(current)
                val step = BarbellLoads.smallestPlatePair(current)
                // For example, with base 45, step 5 and from 62, steps is 3.4: up gives
                // floor(3.400001)+1 = 4, so next is 65, and down gives ceil(3.399999)-1 = 3, so
                // next is 60.
                val steps = (from - base) / step
                // Moves to the next reachable load above or below, never under the empty bar.
                val next = (if (up) floor(steps + 1e-06) + 1 else ceil(steps - 1e-06) - 1) * step + base
                // max clamps at the empty bar, so stepping down from 45 with step 5 would give 40
                // and is held at 45.
                barState.value = BarbellLoads.withTarget(
                    state,
                    scaledFraction(max(base, next), 0.25, 0.25),
                    current,
                )
                ViewFlasher.play(3)
                return Unit
            }
            else -> {
                val plate = arg as Plate2
                focus.clearFocus()
                // Any result other than Added only plays the notification and leaves barState
                // untouched.
                when (BarbellLoads.checkAdd(barState.value as BarState, plate, settings.value as PlateSettings)) {
                    AddResult.Added -> {
                        var state = barState.value as BarState
                        val current = settings.value as PlateSettings
                        // checkAdd runs again on freshly read state. If it no longer says Added,
                        // the old state is written back, yet the success feedback still plays.
                        if (BarbellLoads.checkAdd(state, plate, current) == AddResult.Added) {
                            val placed = state.plates
                            // Plates stay sorted heaviest first.
                            val index = placed.indexOfFirst { it.plate.weight < plate.weight }
                            val at = if (index < 0) placed.size else index
                            val list = placed.toMutableList()
                            list.add(at, Placed.place(plate))
                            // The target is reset to null, so the new total on the bar becomes the
                            // shown value.
                            val added = BarState(plates = list, target = null)
                            // The total is divided by 0.25, passed through AppHelpers.round and
                            // scaled back by 0.25, which puts it on the quarter grid that the text
                            // below formats.
                            val total = AppHelpers.round(BarbellLoads.totalLoad(added, current) / 0.25) * 0.25
                            val text = if (total == AppHelpers.round(total)) {
                                total.toLong().toString()
                            } else {
                                var formatted = String.format(Locale.US, "%.2f", total)
                                while (formatted.endsWith("0")) formatted = formatted.dropLast(1)
                                formatted
                            }
                            state = added.copy(text = text)
                        }
                        barState.value = state
                        // The cut-off follows the current settings unit, not the plate: 25 in
                        // pounds, and 10 for any other unit.
                        val heavy = plate.weight >= (if ((settings.value as PlateSettings).unit == LoadUnit.Lb) 25.0 else 10.0)
                        val impact = if (heavy) ToolHapticsImpact.Heavy else ToolHapticsImpact.Medium
                        // Heavy plates play pattern 0 and all others play pattern 1.
                        ViewFlasher.play(if (impact == ToolHapticsImpact.Heavy) 0 else 1)
                    }
                    else -> ViewFlasher.notification()
                }
                return Unit
            }
        }
    }
}
