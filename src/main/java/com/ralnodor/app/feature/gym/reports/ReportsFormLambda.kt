/*
 * Wraps two unrelated callbacks in one Function1, with mode choosing which one runs. The secondary
 * constructors fix mode at 1 or 0 and route their arguments into shared untyped fields, and invoke
 * casts those fields back for that mode. In mode 1 the argument is a LazyListScope that receives
 * two lazy items, the coach booking item and then the book button. In any other mode the argument
 * is a PaymentsRange, which is stored and resolved against the anchor date. The resulting pair
 * then goes to normalizeRange, or the stored pair is copied into the start and end states.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import com.ralnodor.app.feature.gym.schedule.BookButtonItem
import com.ralnodor.app.feature.gym.schedule.CoachBookingItem
import com.ralnodor.app.feature.gym.schedule.PtOpenings
import app.theme.AppColors
import java.time.LocalDate
import java.time.ZoneId

// Mode 0 applies a picked payments range, mode 1 fills the coach booking sheet.
class ReportsFormLambda private constructor(
    val mode: Int,
    val anchorDate: LocalDate?,
    val coachOrState: Any?,
    val pairOrColors: Any?,
    val productOrFromState: Any?,
    val zoneOrToState: Any?,
    val currencyOrStartState: Any?,
    val onBookOrEndState: Any?,
) : Function1<Any?, Unit> {

    /**
     * Fixes mode 1 and stores date in anchorDate; each other argument goes to the field whose name
     * contains its role, for example onBook into onBookOrEndState.
     */
    constructor(
        coach: PtOpenings.Coach?,
        colors: AppColors?,
        product: String?,
        zone: ZoneId?,
        date: LocalDate?,
        currency: String?,
        onBook: Function0<Unit>?,
    ) : this(1, date, coach, colors, product, zone, currency, onBook)

    /**
     * Fixes mode 0 and puts rangeState in coachOrState, with the other states in the fields named
     * after them; invoke must cast each field back to the state type used here.
     */
    constructor(
        anchorDate: LocalDate?,
        rangeState: MutableState<*>?,
        pairState: MutableState<*>?,
        fromState: MutableState<*>?,
        toState: MutableState<*>?,
        startState: MutableState<*>?,
        endState: MutableState<*>?,
    ) : this(0, anchorDate, rangeState, pairState, fromState, toState, startState, endState)

    /**
     * The argument must match the mode, a LazyListScope for 1 and a PaymentsRange otherwise; a
     * mismatch throws ClassCastException at the first cast.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            1 -> {
                val listScope = arg as LazyListScope
                val coach = coachOrState as PtOpenings.Coach
                // A null anchorDate throws NullPointerException here, before any item is added to
                // the scope.
                val date = anchorDate!!
                val currency = currencyOrStartState as String
                val colors = pairOrColors as AppColors
                val product = productOrFromState as String
                val zone = zoneOrToState as ZoneId
                val coachBookingItem: @Composable LazyItemScope.() -> Unit = { CoachBookingItem(
                    coach, colors, product, zone, date, currency,
                ) }
                // Items appear in the order they are added, so the booking details always come
                // before the book button.
                androidx.compose.foundation.lazy.lazyItem(
                    listScope, null,
                    a_2(coachBookingItem, true, -539387139),
                    3,
                )
                // onBook is cast only after the first item is added, so a wrong type still leaves
                // the booking item in the scope.
                val onClick = onBookOrEndState as Function0<Unit>
                val bookButtonItem: @Composable LazyItemScope.() -> Unit = { BookButtonItem(onClick) }
                androidx.compose.foundation.lazy.lazyItem(
                    listScope, null,
                    a_2(bookButtonItem, true, -960408154),
                    3,
                )
                return
            }

            else -> {
                // The range is stored before its dates are computed, so the selection is kept even
                // when dates returns null.
                val range = arg as PaymentsRange
                (coachOrState as MutableState<PaymentsRange>).value = range
                val anchor = anchorDate!!
                val pair = range.dates(anchor)
                val d = pairOrColors as MutableState<Pair<LocalDate, LocalDate>?>
                // A non-null pair goes to normalizeRange together with the pair, from and to
                // states; the start and end states are not touched on that path.
                if (pair != null) {
                    normalizeRange(
                        d, productOrFromState as MutableState<LocalDate>,
                        zoneOrToState as MutableState<LocalDate?>,
                        pair,
                    )
                } else {
                    // With no pair, the pair state's current value is split, first into the start
                    // state and second into the end state; if that state holds null this throws
                    // NullPointerException.
                    val first = d.value!!.first
                    (currencyOrStartState as MutableState<LocalDate>).value = first
                    val second = d.value!!.second
                    (onBookOrEndState as MutableState<LocalDate>).value = second
                }
                return
            }
        }
    }
}
