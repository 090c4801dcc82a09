package com.ralnodor.app.feature.gym.checkin

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppColors
import com.ralnodor.app.feature.gym.ui.GymLazyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Checks in at the door with [code]: the server's answer lands in [answer], a failure's message in
 * [error] ("" when it went through), and [busy] clears either way.
 */
internal suspend fun submitCheckIn(
    code: String,
    answer: MutableState<DoorCheckIn?>,
    error: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    val problem = mutableStateOf<String?>(null)
    checkInWithCode(code, answer, problem, busy)
    error.value = problem.value ?: ""
}

/**
 * The check-in screen's body: the door screen ([GymScreenContent]), which shows the answer once
 * the member is checked in, else the code scan and the typed code with its Check In button. The
 * typed code goes through the same normalising as [onCode] does.
 */
@Composable
internal fun CheckInScannerContent(
    padding: PaddingValues,
    answer: MutableState<DoorCheckIn?>,
    colors: AppColors,
    nav: NavController,
    context: Context,
    busy: MutableState<Boolean>,
    error: MutableState<String>,
    scope: CoroutineScope,
    input: MutableState<String>,
    onCode: (String) -> Unit,
) {
    Box(Modifier.fillMaxSize().padding(padding)) {
        GymScreenContent(answer, colors, nav, context, busy, error, scope, input)
    }
}

/**
 * The check-ins screen's body: the member search with a desk check-in for each match, the last
 * desk answer, today's visits (each can be undone through [undoTarget]) and the 30-day tally.
 */
@Composable
internal fun currentVisits(
    padding: PaddingValues,
    colors: AppColors,
    nav: NavController,
    gymId: String,
    matches: List<Pair<String, String>>,
    scope: CoroutineScope,
    lastAnswer: MutableState<DeskCheckIn?>,
    search: MutableState<String>,
    todayVisits: MutableState<List<TodayVisit>?>,
    report: MutableState<VisitsReport?>,
    loadError: MutableState<String>,
    listError: MutableState<String?>,
    busyId: MutableState<String?>,
    undoTarget: MutableState<TodayVisit?>,
) {
    // Pulled down, today's visits and the 30-day report load again.
    GymLazyList(Modifier.padding(padding), onRefresh = { reloadCheckIns(gymId, todayVisits, report, loadError) }) {
        if (loadError.value.isNotEmpty()) item { CheckInMessage(colors, loadError) }
        item {
            OutlinedTextField(
                value = search.value,
                onValueChange = { search.value = it },
                singleLine = true,
                label = { Text("Check someone in") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The last check-in: the member, their billing and their visits.
        lastAnswer.value?.let { answer -> item { CheckInItemContent(answer, colors) } }
        listError.value?.takeIf { it.isNotEmpty() }?.let { problem -> item { Text(problem, color = colors.textMuted) } }
        // The members matching the search, each with Check In, or the hint to add them as a guest.
        if (search.value.isNotBlank()) {
            @Suppress("UNCHECKED_CAST")
            item {
                CheckInListContent(
                    matches, colors, scope, gymId, busyId, listError, lastAnswer as MutableState<Any?>,
                    search as MutableState<Any?>, todayVisits as MutableState<Any?>,
                )
            }
        }
        val visits = todayVisits.value
        item { Text(if (visits == null) "Today" else "Today (${visits.size})", Modifier.padding(top = 12.dp), color = colors.text) }
        items(visits.orEmpty(), key = { "visit:" + it.id }) { visit ->
            Row(Modifier.fillMaxWidth()) {
                Text("${visit.name}  ${formatTime(visit.visitedAt)}", Modifier.weight(1f).padding(top = 12.dp), color = colors.text)
                TextButton(onClick = { undoTarget.value = visit }) { Text("Undo") }
            }
        }
        // Last 30 days (visits, people, busiest hour), then who hasn't come in for 14 days.
        report.value?.let { tally ->
            item { VisitsSectionContent(tally, colors, 1)(this, androidx.compose.runtime.currentComposer, 0) }
            item { VisitsSectionContent(tally, colors, 2)(this, androidx.compose.runtime.currentComposer, 0) }
        }
    }
}
