package com.ralnodor.app.feature.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * Shows the live PR card for the pending moment: celebrateLivePR plays and times it, a sideways
 * drag closes it, and "Log" logs its records when logging is allowed, shows them logged and closes
 * the card 1.4 s later.
 */
@Composable
fun LivePRHost() {
    val moment = LivePRs.readOnlyPrFlow.collectAsStateWithLifecycle()
    val shown = remember { mutableStateOf<WorkoutMoment?>(null) }
    val style = remember { mutableStateOf<CelebrationStyle?>(null) }
    val view = LocalView.current
    LaunchedEffect(moment.value) { celebrateLivePR(view, moment, shown, style) }
    val current = shown.value ?: return
    val drag = remember(current.id) { mutableFloatStateOf(0f) }
    val logged = remember(current.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val colors = LocalAppColors.current
    // The moment's celebration plays behind the card while its style holds.
    style.value?.let { CelebrationOverlay(it, Modifier, true, null) }
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopCenter) {
        Column(
            Modifier
                .offset { IntOffset(drag.floatValue.roundToInt(), 0) }
                .pointerInput(current.id) {
                    awaitLivePRDrag(density, { dismissLivePR(shown, style, current.workoutId, false) }, drag)
                }
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.surface)
                .padding(16.dp),
        ) {
            Text("New PR", color = colors.accent)
            for (record in current.records) {
                Text("${record.exerciseName}, ${record.reps} rep max", color = colors.textPrimary)
            }
            // Log logs the records and shows them logged; the card closes 1.4 s later.
            if (logged.value) {
                Text("Logged", color = colors.accent)
            } else if (current.canLog) {
                TextButton(onClick = LivePrCardAction(logged.value, current, scope, logged) {
                    scope.launch { dismissAfterDelay(WorkoutActionRunner(current, shown, style, 4)) }
                }) { Text("Log") }
            }
        }
    }
}

/** Hides the card and clears its moment; a logged moment's workout is remembered as logged. */
internal fun dismissLivePR(
    shown: MutableState<WorkoutMoment?>,
    style: MutableState<CelebrationStyle?>,
    workoutId: String,
    logged: Boolean,
) {
    style.value = null
    shown.value = null
    if (logged) LivePRs.loggedKeys.add(workoutId)
    if (LivePRs.prFlow.value?.workoutId == workoutId) LivePRs.prFlow.value = null
}
