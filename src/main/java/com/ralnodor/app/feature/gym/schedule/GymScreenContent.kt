/*
 * Hosts the gym schedule list inside a refreshable container. A refresh reloads the roster from
 * ScheduleServer into selectedSession and expandedState. The list body comes from GymListContent,
 * built from the current roster and the shared UI states.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.gym.ui.RefreshableGymList
import java.time.LocalDate
import java.time.ZoneId
import app.theme.AppColors

@Composable
fun GymScreenContent(
    sessionId: String,
    classKey: String,
    listState: LazyListState,
    roster: ClassRoster?,
    zone: ZoneId,
    day: LocalDate,
    theme: AppColors,
    selectedSession: MutableState<ClassRoster?>,
    expandedState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    cancelState: MutableState<Any?>,
) {
    // Rebuilt only when sessionId or classKey change, so each refresh targets the current class.
    val onAction = remember(ScheduleServer, sessionId, classKey) {
        suspend { loadRoster(ScheduleServer, sessionId, classKey, selectedSession, expandedState) }
    }
    // Keyed only on roster, zone, day and theme, so the state objects captured at creation stay in
    // use until one of these changes.
    val onContent = remember(roster, zone, day, theme) {
        GymListContent(roster, expandedState, loadingState, zone, day, theme, errorState, cancelState)
    }
    // The content lambda forwards its own receiver scope to the prebuilt list content.
    RefreshableGymList(
        onRefresh = onAction,
        state = listState,
        content = { onContent(this) },
    )
}
