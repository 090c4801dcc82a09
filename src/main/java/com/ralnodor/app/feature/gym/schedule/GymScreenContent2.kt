/*
 * Builds the gym screen's column content from the loaded schedule. With no schedule it shows
 * either the error text or an empty 80 dp placeholder. With a schedule it keeps the chosen date
 * within the schedule's week and decides whether personal training is offered. If so, it shows a
 * two-chip tab switch tied to showTabs. It then passes the day content and the shared states to
 * GymListBuilder inside a refreshable list, and pulling that list calls ScheduleRepository.reload.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.RefreshableList as CollapsibleSection
import com.ralnodor.app.feature.gym.ui.PaddedContainer
import java.time.LocalDate
import widgets.OptionChips

/**
 * The casts of dayScheduleContent and isContentReady below cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal fun GymScreenContent2(
    schedule: GymSchedule?,
    showTabs: MutableState<Boolean>,
    screenKey: String,
    selectedTab: MutableState<String>,
    listState: LazyListState,
    navController: androidx.navigation.NavHostController,
    errorText: MutableState<String>,
    dateText: MutableState<String?>,
    appointments: MutableState<AppointmentList?>,
    bookingsState: MutableState<PtOpenings?>,
    busyState: MutableState<GymSchedule?>,
    ptState: MutableState<String>,
    coachState: MutableState<Any?>,
    isContentReady: MutableState<Boolean>
): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    if (schedule == null) {
        if (errorText.value.isNotEmpty()) {
            highlightedLabel(errorText.value, true)
        } else {
            PaddedContainer(
                modifier = Modifier.fillMaxWidth().height(80.dp)
            )
        }
    } else {
        val zone = schedule.zone
        val firstDaySchedule = schedule.firstDay
        // A missing, unparsable or out-of-week date falls back to the first day.
        var date = dateText.value?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: firstDaySchedule
        // Only the first day through first day plus 6 is accepted, so a date 7 days after the
        // first day resets to the first day.
        if (date.isBefore(firstDaySchedule) || date.isAfter(firstDaySchedule.plusDays(6L))) {
            date = firstDaySchedule
        }
        val ptEnabled = if (schedule.isStaff) {
            // Staff get the tab even with PT off when appointments exist; a null list counts as
            // empty.
            schedule.ptOn || !appointments.value?.appointments.isNullOrEmpty()
        } else {
            schedule.ptOn
        }
        // A stored true in showTabs is ignored when PT is disabled, so the Classes view is forced.
        val showAppointmentsTab = showTabs.value && ptEnabled
        if (ptEnabled) {
            // Staff and members see different labels for the second tab.
            val tabs = listOf("Classes", if (schedule.isStaff) "Appointments" else "Personal training")
            val selectedLabel = tabs[if (showAppointmentsTab) 1 else 0]
            // Picking either non-Classes label sets showTabs to true, and picking Classes sets it
            // to false.
            OptionChips(
                options = tabs,
                selected = selectedLabel,
                onSelected = { label -> showTabs.value = label != "Classes" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        val dayScheduleContent = ScheduleDayLambda(firstDaySchedule, schedule, date, dateText, selectedTab)
        CollapsibleSection(
            onRefresh = {
                ScheduleRepository.reload(screenKey, selectedTab, appointments, bookingsState, busyState, errorText)
            },
            state = listState,
            content = GymListBuilder(
                showAppointmentsTab,
                schedule,
                ptState,
                errorText,
                appointments,
                coachState,
                bookingsState,
                dayScheduleContent as @Composable () -> Unit,
                zone,
                date,
                isContentReady as MutableState<Any?>,
                navController,
                screenKey
            )
        )
    }
}
