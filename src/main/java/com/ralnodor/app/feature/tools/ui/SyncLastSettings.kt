/*
 * Brings the bar state in line with the plate settings after they change, then records those
 * settings as last seen, so an unchanged pair returns at once. A unit change converts the current
 * load into the new unit and rounds it up to a loadable value. Otherwise a change to pairs, bar
 * weight or collars rebuilds the plates for an existing target. With no target, it refreshes the
 * typed text from the plates.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.Placed
import app.lifting.Plate as Plate2
import java.util.Locale
import math.roundHalfUp

internal suspend fun syncLastSettings(
    settings: State<PlateSettings>,
    lastSettings: MutableState<PlateSettings>,
    bar: MutableState<BarState>,
) {
    if (settings.value == lastSettings.value) return
    var next: BarState = bar.value
    val oldSettings: PlateSettings = lastSettings.value
    val newSettings: PlateSettings = settings.value
    if (oldSettings.unit != newSettings.unit) {
        // An empty bar has nothing to convert, so only its text is cleared.
        if (next.target == null && next.plates.isEmpty()) {
            next = next.copy(text = "")
        } else {
            // Without a target the load is the old empty-bar load plus twice the plate weight,
            // e.g. 20 + 2 × 25 = 70.
            val current: Double = next.target ?: (BarbellLoads.emptyBarLoad(oldSettings) + (BarbellLoads.totalPlateWeight(next) * 2))
            val converted: Double = oldSettings.unit.convert(current, newSettings.unit)
            val rounded: Double = BarbellLoads.roundUpToLoad(converted, newSettings)
            next = BarbellLoads.withTarget(next, rounded, newSettings)
        }
    } else {
        val unit = newSettings.unit
        if (oldSettings.get(unit).pairs == newSettings.get(unit).pairs) {
            if (oldSettings.get(unit).barWeight != newSettings.get(unit).barWeight || oldSettings.collars(unit) != newSettings.collars(unit)) {
                val target = next.target
                if (target != null) {
                    next = BarbellLoads.withPlatesFor(next, target, newSettings)
                } else if (next.text.length > 0 || next.plates.isNotEmpty()) {
                    val current: Double = BarbellLoads.totalLoad(next, newSettings)
                    // The load is rounded to the nearest 0.25 and shown without trailing zeros:
                    // 61.3 becomes 61.25 and prints "61.25", 62.5 prints "62.5" after "62.50" is
                    // trimmed, and 60.0 prints "60".
                    val rounded: Double = roundHalfUp(current / 0.25) * 0.25
                    val text: String = if (rounded == roundHalfUp(rounded)) "${rounded.toLong()}" else {
                        var formatted: String = String.format(Locale.US, "%.2f", rounded)
                        while (formatted.endsWith("0")) {
                            formatted = formatted.dropLast(1)
                        }
                        formatted
                    }
                    next = next.copy(text = text)
                }
            }
        } else {
            val target = next.target
            if (target != null) {
                next = BarbellLoads.withPlatesFor(next, target, newSettings)
            } else {
                val plates: List<Placed> = next.plates
                // Rebuild when a plate is switched off or more pairs are loaded than now allowed.
                val rebuild: Boolean = if (!plates.all { newSettings.isOn(it.plate) }) {
                    true
                } else {
                    // Counts come from list entries per plate. A plate with no pair limit never
                    // forces a rebuild.
                    val counts: Map<Plate2, Int> = plates.groupBy { it.plate }.mapValues { it.value.size }
                    counts.any { (plate, count) ->
                        val pairs = newSettings.pairLimit(plate)
                        pairs != null && count > pairs.toInt()
                    }
                }
                if (rebuild) {
                    // Plates are rebuilt for the load measured under the new settings, and the
                    // text is then taken from the rebuilt plates' own load, not from the requested
                    // one.
                    var rebadged: BarState = BarbellLoads.withPlatesFor(next, BarbellLoads.totalLoad(next, newSettings), newSettings)
                    val current: Double = BarbellLoads.totalLoad(rebadged, newSettings)
                    val rounded: Double = roundHalfUp(current / 0.25) * 0.25
                    val text: String = if (rounded == roundHalfUp(rounded)) "${rounded.toLong()}" else {
                        var formatted: String = String.format(Locale.US, "%.2f", rounded)
                        while (formatted.endsWith("0")) {
                            formatted = formatted.dropLast(1)
                        }
                        formatted
                    }
                    rebadged = rebadged.copy(text = text)
                    next = rebadged
                }
            }
        }
    }
    // Both states are written together so that the next call compares against these settings.
    bar.value = next
    lastSettings.value = settings.value
}
