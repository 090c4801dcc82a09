package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import app.theme.AppColors
import java.time.ZoneId

/**
 * The loaded shifts screen's list: the pay period card (the period at [baseIdx]; picking another
 * sets the range in [fromDate] and [toDate] and clears [query]), the hours card and the shifts of
 * the range. [currentPeriod], [periodIndex], [selectedPeriod], [expanded] and [scrollPosition] are
 * the screen's own states, which these items leave alone.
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
        scope.item { TotalsLambda(shifts, strings, 1)(this, currentComposer, 0) }
        scope.item {
            GymSection(title = "Shifts") {
                if (shifts.shifts.isEmpty()) FullWidthMessage("No shifts on these days", false)
                shifts.shifts.forEachIndexed { index, shift ->
                    if (index > 0) SectionDivider()
                    ShiftRow(shift, zone, isOwner = false, busy = false, onTap = {})
                }
            }
        }
    }
}
