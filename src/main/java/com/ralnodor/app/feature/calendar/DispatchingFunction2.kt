/*
 * Implements one two-argument function type whose behavior is chosen by the integer fixed at
 * construction, so a single class can serve many callback sites. Most branches first cast both
 * arguments to the types that case expects, and a caller passing other types gets a
 * ClassCastException. Some branches build lists for Compose savers, one checks a date against a
 * stored metric range, and two push settings transforms into the plate calculator store. The
 * higher cases fold or combine coroutine context elements.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.saveable.SaverScope
import app.callbacks.DispatchLambda
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.gym.GymLambdaAction
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import geometry.Bounds
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.lifting.BarState
import app.lifting.Plate

/**
 * Two-argument callback whose body is picked by [caseIndex].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DispatchingFunction2(@JvmField val caseIndex: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // An index with no matching branch, including negatives and anything above 21, falls to
        // the else branch, which expects an Int and returns it plus one.
        return when (caseIndex) {
            0 -> {
                // Saves the selected weekdays as their ISO day numbers
                p1 as SaverScope
                val days = p2 as Set<DayOfWeek>
                // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so a set of Monday and
                // Friday saves as 1 and 5, in the set's iteration order.
                days.map { it.value }
            }
            1 -> {
                val metricKey = p1 as String
                // LocalDate.toString yields the zero-padded year-month-day form, which the string
                // comparison below depends on.
                val day = (p2 as LocalDate).toString()
                // ISO dates order correctly as plain strings
                val range = SocialStore.metricRanges[metricKey]
                // Both bounds are inclusive, and a metric key missing from metricRanges yields
                // false instead of throwing.
                range != null && range.first <= day && day <= range.second
            }
            2 -> {
                p1 as String
                p2 as String
                Unit
            }
            3 -> {
                p1 as ChatMessage
                p2 as Bounds
                Unit
            }
            4 -> {
                p1 as PublishedWorkout
                p2 as LocalDate
                Unit
            }
            5 -> {
                p1 as PublishedWorkout
                p2 as LocalDate
                Unit
            }
            6 -> {
                p1 as PublishedWorkout
                p2 as LocalDate
                Unit
            }
            7 -> {
                p1 as SaverScope
                val state = p2 as BarState
                // Each placed plate is stored as "<unit symbol>:<weight>"
                val plates = state.plates.map { it.plate.unit.symbol + ":" + it.plate.weight }
                // A restore has to read text, target and the plate strings back by position, in
                // this same order.
                listOf(state.text, state.target, plates)
            }
            8 -> {
                val plate = p1 as Plate
                val enabled = p2 as Boolean
                // The cast lets the DispatchLambda built from the plate and flag be passed as a
                // PlateSettings mapper, and the store applies that mapper.
                PlateCalculatorStore.updateSettings(DispatchLambda(plate, enabled, 11) as (PlateSettings) -> PlateSettings)
                Unit
            }
            9 -> {
                val plate = p1 as Plate
                val count = p2 as Int
                // This follows the same pattern as case 8, passing the count and plate. The branch
                // itself returns Unit.
                PlateCalculatorStore.updateSettings(GymLambdaAction(count, 5, plate) as (PlateSettings) -> PlateSettings)
                Unit
            }
            10 -> {
                p1 as Int
                p2 as String
                Unit
            }
            11 -> {
                p1 as Int
                p2 as String
                Unit
            }
            12 -> {
                p1 as Int
                p2 as String
                Unit
            }
            13 -> {
                p1 as Int
                p2 as String
                Unit
            }
            14 -> {
                p1 as String
                p2 as BlockScore?
                Unit
            }
            15 -> {
                p1 as String
                p2 as String
                Unit
            }
            // 16 to 22 are the coroutine libraries' own stateless lambdas R8 merged in here.
            16 -> (p1 as String).let { acc -> val element = p2 as CoroutineContext.Element; if (acc.isEmpty()) element.toString() else "$acc, $element" }
            // CoroutineContext.plus replaces any element already present under the same key.
            17 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            // Short-circuit or keeps the result true once any element has been a
            // CopyableThreadContextElement.
            18 -> (p1 as Boolean) || (p2 as CoroutineContext.Element) is CopyableThreadContextElement<*>
            // Copyable elements are added through copyForChild(), so the new context holds a copy.
            // Other elements are added as they are.
            19 -> (p2 as CoroutineContext.Element).let { element -> if (element is CopyableThreadContextElement<*>) (p1 as CoroutineContext) + element.copyForChild() else (p1 as CoroutineContext) + element }
            20 -> p1
            // SimpleImmutableEntry throws UnsupportedOperationException from setValue, so the pair
            // cannot be changed.
            21 -> java.util.AbstractMap.SimpleImmutableEntry(p1, p2)
            else -> (p1 as Int).also { p2 as CoroutineContext.Element } + 1
        }
    }
}
