package com.ralnodor.app.feature.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data2.AppHooks
import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.workoutDate
import theme.LocalAppColors

/** The finished-session summary: the session's PRs and firsts, logging them, and Done. */
@Composable
fun SessionSummary(request: SummaryRequest) {
    val records = remember(request) { mutableStateOf(emptyList<SessionPR>()) }
    val firsts = remember(request) { mutableStateOf(emptyList<SessionFirst>()) }
    val ready = remember(request) { mutableStateOf(false) }
    val celebrationRun = remember { mutableIntStateOf(0) }
    WorkoutSummaryLoadEffect(request, records, firsts, ready, celebrationRun)
    val full = produceState<WorkoutFull?>(null, request) { value = AppContainer.workouts.getWorkout(request.workoutId) }.value
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (full == null) {
            Text("Loading…", color = colors.textSecondary)
        } else {
            val day = workoutDate(full.workout)
            val logged = records.value.filter { LivePRs.isAlreadyLogged(it, day) }.map { it.metric.key }.toSet()
            val ui = SummaryUi(full, records.value, firsts.value, ready.value, AppHooks.prsPresenter?.isDataLoaded == true, logged, null, false)
            Text(full.workout.title.ifEmpty { "Workout" }, color = colors.textPrimary)
            for (record in ui.matchedRecords) {
                Text("PR: ${record.exerciseName}, ${record.reps} rep max, ${record.weight} ${record.unit}", color = colors.accent)
            }
            for (first in ui.firsts) {
                Text("First time: ${first.exerciseName}", color = colors.textSecondary)
            }
            val unlogged = ui.unloggedRecords()
            if (unlogged.isNotEmpty()) {
                TextButton(onClick = { LivePRs.logNewPrs(unlogged, day, null, "log_all") }) { Text("Log PRs") }
            }
        }
        TextButton(onClick = WorkoutSessionCoordinator::dismissSummary) { Text("Done") }
    }
}
