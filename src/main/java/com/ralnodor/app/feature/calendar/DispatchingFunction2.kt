package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.saveable.SaverScope
import app.callbacks.DispatchLambda
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.gym.GymLambdaAction
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import geometry.Bounds
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import app.lifting.BarState
import lifting.Plate

/**
 * Two-argument callback whose body is picked by [caseIndex].
 */
class DispatchingFunction2(@JvmField val caseIndex: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Every case casts both arguments first, so passing the wrong types throws ClassCastException,
     * even in cases that then only return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex outside 0..21, negatives included, takes the last branch.
        return when (caseIndex) {
            0 -> {
                // Saves the selected weekdays as their ISO day numbers
                p1 as SaverScope
                val days = p2 as Set<DayOfWeek>
                // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so {MONDAY, FRIDAY} is
                // saved as [1, 5].
                days.map { it.value }
            }
            1 -> {
                val metricKey = p1 as String
                val day = (p2 as LocalDate).toString()
                // ISO dates order correctly as plain strings
                val range = SocialStore.metricRanges[metricKey]
                // A metric with no stored range never matches, and both ends of a stored range
                // count as inside it.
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
                // The saved list holds the bar id, the target and the plate strings at positions
                // 0, 1 and 2.
                listOf(state.barId, state.target, plates)
            }
            8 -> {
                val plate = p1 as Plate
                val enabled = p2 as Boolean
                // Both plate edits, toggling a plate and setting its count, go through
                // PlateCalculatorStore.updateSettings.
                PlateCalculatorStore.updateSettings(DispatchLambda(plate, enabled, 11))
                Unit
            }
            9 -> {
                val plate = p1 as Plate
                val count = p2 as Int
                PlateCalculatorStore.updateSettings(GymLambdaAction(count, 5, plate))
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
                // Null passes this cast because the target type is nullable.
                p2 as BlockScore?
                Unit
            }
            15 -> {
                p1 as String
                p2 as String
                Unit
            }
            16 -> CombinedContext.b(p1 as String, p2 as CoroutineContext.Element)
            17 -> CoroutineContext.DefaultImpls.a(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            18 -> CoroutineContextKt.c(p1 as Boolean, p2 as CoroutineContext.Element)
            19 -> CoroutineContextKt.b(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            20 -> ConcurrentWeakMap.a(p1, p2)
            21 -> ConcurrentWeakMap.b(p1, p2)
            else -> SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
        }
    }
}
