/*
 * Shows the shift list for loaded GymShifts, or a message or placeholder while shifts is null.
 * Content matches the loaded range to a pay period, then gives RefreshableList a remembered
 * refresh action and a remembered ShiftsListBuilder. Both receive the MutableState holders rather
 * than their values, so dates, query, selection and scroll position are shared state with them.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnodor.app.feature.gym.ui.LoadingPlaceholder
import com.ralnodor.app.feature.gym.ui.RefreshableList

import app.theme.AppColors

import java.time.LocalDate

class GymScreenContent(val shifts : GymShifts?, val name : String, val fromDate : MutableState<LocalDate>, val toDate : MutableState<LocalDate>, val listState : LazyListState, val strings : AppColors, val query : MutableState<String>, val pendingShift : MutableState<Shift?>, val periodIndex : MutableState<Int>, val selectedPeriod : MutableState<PayPeriod?>, val expanded : MutableState<Boolean>, val scrollPosition : MutableState<Int>) {

    @Composable
    fun ColumnScope.Content() {
        if (shifts != null) {
            val zone = shifts.zone
            // Index of the pay period matching the loaded range, -1 if none.
            val baseIdx = shifts.periods.indexOfFirst { it.from == shifts.from && it.to == shifts.to }
            // getOrNull turns the -1 from a missed match into null; with periods A and B and the
            // loaded range equal to B, baseIdx is 1 and currentPeriod is B.
            val currentPeriod = shifts.periods.getOrNull(baseIdx)
            // Keyed on the state holders, not their values, so editing a date keeps the same
            // lambda.
            val onRefresh = remember<suspend () -> Unit>(ShiftsRepository, name, fromDate, toDate) {
                { ShiftsRepository.refresh(name, fromDate, toDate, pendingShift, query) }
            }
            val builder = remember(shifts, baseIdx, fromDate, toDate, currentPeriod, strings, zone) {
                ShiftsListBuilder(shifts, currentPeriod, baseIdx, periodIndex, query, fromDate, toDate,
                    selectedPeriod, expanded, strings, zone, scrollPosition)
            }
            RefreshableList(onRefresh = onRefresh, state = listState, content = builder)
        } else {
            // A non-empty query with no shifts shows the query text as a full-width message
            // instead of the loading placeholder.
            if (query.value.isNotEmpty()) FullWidthMessage(query.value, true)
            else LoadingPlaceholder(Modifier.fillMaxWidth().height(80.dp))
        }
    }

}
