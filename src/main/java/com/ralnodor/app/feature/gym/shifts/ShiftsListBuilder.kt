package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.theme.AppColors
import java.time.ZoneId

/**
 * The loaded shifts screen's list: the pay period card (the period at [baseIdx]; picking another
 * sets the range in [fromDate] and [toDate] and clears [query]), who is on now, the hours card and
 * the shifts of the range. [expanded], [periodIndex], [scrollPosition] and [selectedPeriod] are the
 * screen's add and fix sheet states (the save running, its words, its form problem, the sheet),
 * which the Shifts section hands to its actions.
 */
@Suppress("UNCHECKED_CAST")
class ShiftsListBuilder(
    private val shifts: GymShifts,
    private val currentPeriod: PayPeriod?,
    private val baseIdx: Int,
    private val periodIndex: MutableState<Int>,
    private val query: MutableState<String>,
    private val fromDate: MutableState<*>,
    private val toDate: MutableState<*>,
    private val selectedPeriod: MutableState<PayPeriod?>,
    private val expanded: MutableState<Boolean>,
    private val strings: AppColors,
    private val zone: ZoneId,
    private val scrollPosition: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PeriodsSectionLambda(
                shifts, baseIdx, fromDate as MutableState<Any?>, toDate as MutableState<Any?>,
                query as MutableState<Any?>, 1,
            )(this, currentComposer, 0)
        }
        // Who is clocked in now, when anyone is.
        val onNow = ArrayList(shifts.staff.filter { it.clockedInAt != null })
        if (onNow.isNotEmpty()) scope.item { StaffListLambda(onNow, strings, zone, shifts, 1)(this, currentComposer, 0) }
        scope.item { TotalsLambda(shifts, strings, 1)(this, currentComposer, 0) }
        // The Shifts section with the screen's add and fix sheet: the save running, the words, the
        // form problem and the sheet.
        scope.item {
            with(GymSectionContent(shifts, expanded, periodIndex as MutableState<Any?>, scrollPosition as MutableState<Any?>,
                selectedPeriod as MutableState<Any?>, strings, zone)) { Item() }
        }
    }
}
