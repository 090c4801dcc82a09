/*
 * Runs no-argument actions of the tool screens. kind chooses the branch, and first, second and
 * third hold whatever objects that branch casts them to. Kind 0 resets the bar to its starting
 * load, kind 1 closes a sheet and then removes the last plate of a kind, and any other kind
 * switches tabs or reselects the current one.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import app.AppHelpers
import app.lifting.BarState
import app.lifting.Plate as Plate2
import java.util.Locale
import K.a
import androidx.compose.ui.hapticfeedback.HapticFeedback

/** No-argument actions of the tool screens, picked by [kind]. */
class ToolActionLambda : Function0<Any?> {
    /**
     * The fields are declared as first, third, second, but the four-argument constructor takes
     * them in first, second, third order.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val second: Any?

    constructor(picker: PlateCalculatorCallbacks, plate: Plate2, sheetOpen: MutableState<*>) {
        // This constructor always builds kind 1: first is the callbacks, third the plate and
        // second the sheet flag.
        kind = 1
        first = picker
        third = plate
        second = sheetOpen
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as androidx.compose.ui.focus.FocusManager).clearFocus()
                val settings = (second as MutableState<Any?>).value as PlateSettings
                val barWeight = settings.get(settings.unit).barWeight
                // Empty bar plus collars, rounded to the quarter step.
                val start = AppHelpers.round((settings.collars(settings.unit) + barWeight) / 0.25) * 0.25
                val text = if (start == AppHelpers.round(start)) {
                    start.toLong().toString()
                } else {
                    var formatted = String.format(Locale.US, "%.2f", start)
                    while (formatted.endsWith("0")) formatted = formatted.dropLast(1)
                    formatted
                }
                (third as MutableState<Any?>).value = BarState(text = text)
                ViewFlasher.notification()
                return Unit
            }
            1 -> {
                (second as MutableState<Any?>).value = false
                val picker = first as PlateCalculatorCallbacks
                picker.onRemoveLast.invoke(third as Plate2)
                return Unit
            }
            else -> {
                val current = second as AppTab
                val tab = first as AppTab
                // Choosing the tab that is already open calls reselect with no haptic; a different
                // tab plays the haptic first and then selects it.
                if (tab == current) {
                    TabNavigator.reselect(tab)
                } else {
                    (third as HapticFeedback).a(9)
                    TabNavigator.select(tab)
                }
                return Unit
            }
        }
    }
}
