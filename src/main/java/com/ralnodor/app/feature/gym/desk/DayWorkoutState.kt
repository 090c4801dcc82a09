/*
 * Turns one callback value into writes on two state holders, with caseId picking the pairing. Most
 * cases store the argument, or a value built from it, in one holder and clear or reset the other.
 * Only case 10 returns a Boolean and only case 12 returns a WaiverLifecycleObserver; all others
 * return Unit. The default case turns typed weight text into a BarState of plates through
 * BarbellLoads, clamped to a per-unit maximum.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.PlateCalculator2

// Callbacks that write their argument into two state holders; caseId selects which one runs.
class DayWorkoutState(
	private val valueState: MutableState<Any?>,
	private val otherState: MutableState<Any?>,
	private val caseId: Int,
) : (Any?) -> Any? {

	override fun invoke(first: Any?): Any? {
		when (caseId) {
			0 -> {
                // Cases 0 and 3 both store the sale in otherState; case 0 sets valueState to
                // false, case 3 to null.
                val sale = first as Sale
                valueState.value = false
                otherState.value = sale
            }

			1 -> {
                val flag = first as Boolean
                valueState.value = flag
                otherState.value = null
            }

			// Cases 2 and 4 do the same: store the text and reset otherState to an empty string.
			2 -> {
                val text = first as String
                valueState.value = text
                otherState.value = ""
            }

			3 -> {
                val sale = first as Sale
                valueState.value = null
                otherState.value = sale
            }

			4 -> {
                val text = first as String
                valueState.value = text
                otherState.value = ""
            }

			5 -> {
                val date = first as java.time.LocalDate
                // valueState must hold a MeasurementDraft. measuredOn gets the date as yyyy-MM-dd
                // text from LocalDate.toString, which ActionButtonRow case 1 reads back, and
                // otherState is set to false.
                valueState.value = (valueState.value as com.ralnodor.app.feature.gym.measurements.MeasurementDraft).copy(measuredOn = date.toString())
                otherState.value = false
            }

			6 -> {
                val week = first as java.time.LocalDate
                val text = week.toString()
                valueState.value = text
                val text2 = week.toString()
                otherState.value = text2
            }

			7 -> {
                val date = first as java.time.LocalDate
                valueState.value = date
                otherState.value = null
            }

			8 -> {
                val time = first as java.time.LocalTime
                valueState.value = time
                otherState.value = null
            }

			9 -> {
                val time = first as java.time.LocalTime
                valueState.value = time
                otherState.value = null
            }

			10 -> {
                val value = first as androidx.compose.material3.SheetValue
                // Because && short-circuits, valueState is cast only when the target is Hidden.
                // Hidden with true sets otherState to true and returns false. Hidden with false,
                // or any other SheetValue, returns true and writes nothing.
                val raw = !( value == androidx.compose.material3.SheetValue.Hidden && (valueState.value as Boolean))
                if ( (value == androidx.compose.material3.SheetValue.Hidden && (valueState.value as Boolean))) otherState.value = true
                raw.let { return it }
            }

			// name may be null; it is written only when valueState holds true.
			11 -> {
                val name = first as com.ralnodor.app.feature.social.data.TVScreenName?
                if (valueState.value as Boolean) otherState.value = name
            }

			12 -> {
                // A non-null list in valueState raises the Int in otherState by one, so 3 becomes
                // 4. The result is a new WaiverLifecycleObserver(1), not Unit.
                if ((valueState.value as List<*>?) != null) otherState.value = (otherState.value as Number).toInt() + 1
                return com.ralnodor.app.feature.social.waivers.WaiverLifecycleObserver(1)
            }

			else -> {
                val typed = first as String
                // Text is normalized before parsing; valueState must hold a BarState and
                // otherState a PlateSettings.
                val text = BarbellLoads.normalizeDecimal(typed)
                val state = valueState.value as BarState
                val settings = otherState.value as com.ralnodor.app.feature.tools.lifting.PlateSettings
                val d = text.toDoubleOrNull()
                val next: BarState
                val flash: Boolean
                // Unparsable or non-positive input clears the plates but keeps the text.
                if (d == null || d <= 0.0) {
                    next = BarState(emptyList(), text, null)
                    flash = false
                } else {
                    val isLb = settings.unit == com.ralnodor.app.data.model.LoadUnit.Lb
                    // Loads above the unit's maximum are clamped to it.
                    val maxLoad = if (isLb) 1500.0 else 700.0
                    // Example: 800 in kg exceeds 700, so flash is true, plates are computed for
                    // 700 and the text becomes formatWeight(700). 1200 in Lb stays under 1500, so
                    // the typed text is kept.
                    flash = d > maxLoad
                    val clamped = minOf(d, maxLoad)
                    next = BarbellLoads.withPlatesFor(state, clamped, settings)
                        .copy(text = if (flash) PlateCalculator2.formatWeight(maxLoad) else text)
                }
                valueState.value = next
                // The flash runs only for clamped input, after the new state is stored.
                if (flash) com.ralnodor.app.feature.tools.ViewFlasher.flashSecondary()
            }
		}
		return Unit
	}
}
