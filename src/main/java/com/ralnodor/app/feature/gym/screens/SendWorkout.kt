/*
 * Lets a user send a loaded workout to chosen gym groups or members, optionally with a suggested
 * day. SendWorkoutScreen keeps every editable value in remembered state holders, loads the workout
 * and its day once per id, and keeps the target's gym id matched to whatever recipients are
 * picked. It passes those values and their setters down to SendWorkoutSheet, which only lays out
 * the bar, search field and list. Sending runs on an application-wide scope, and a separate date
 * dialog edits the suggested day.
 */
package com.ralnodor.app.feature.gym.screens

import kotlinx.coroutines.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymRecipients
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.feature.gym.PickerTab
import com.ralnodor.app.feature.gym.GymHooks
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.ui.components.AppComponents
import app.data2.WorkoutFull
import theme.LocalAppColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * "Send Workout" screen body: top bar, member search and the recipient list with the
 * send button, whose label reflects how many people are picked.
 */
@Composable
internal fun SendWorkoutSheet(
    state: GymState,
    title: String,
    count: Int,
    subtitle: String?,
    target: SendTarget,
    search: String,
    tab: PickerTab,
    flag: Boolean,
    scheduledFor: LocalDate,
    onDismiss: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onTabSelected: (PickerTab) -> Unit,
    onTargetChanged: (SendTarget) -> Unit,
    onFlagChanged: (Boolean) -> Unit,
    onPickDate: () -> Unit,
    onSend: () -> Unit
) {
    val colors = LocalAppColors.current
    // The recipient count is recomputed from the target and the gym state on every composition, so
    // the button text follows each pick or unpick.
    val n = GymRecipients.recipientIds(target, state).size
    // For example, n = 0 gives "Pick who it's for", n = 1 gives "Send to 1 person", and n = 3
    // gives "Send to 3 people".
    val label = when { n == 0 -> "Pick who it's for"; n == 1 -> "Send to 1 person"; else -> "Send to $n people" }
    Column(androidx.compose.foundation.layout.c_2.n(Modifier.fillMaxSize().background(colors.background))) {
        AppComponents.TopBar("Send Workout", navigationIcon = {
            IconButton(onClick = onDismiss) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        })
        // The field holds no text of its own; each keystroke goes up through onQueryChanged and
        // comes back as search.
        com.ralnodor.app.feature.gym.ui.SearchField(search, onQueryChanged, "Search members", Modifier.padding(16.dp, 4.dp))
        GymUiComponents.GymList {
            // The button label and n are passed in together, so the list's send button and its
            // count stay consistent.
            sendWorkoutItems(
                state, target, search, tab, onTabSelected, onTargetChanged, title, colors, count, subtitle,
                flag, onFlagChanged, scheduledFor, onPickDate, label, n, onSend
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendWorkoutScreen(nav: NavController, workoutId: String, groupId: String?, memberId: String?) {
    GymHooks.install()
    // Lifecycle-aware collection stops reading the store while the screen is below the started
    // state.
    val stateRef = GymStore.state.collectAsStateWithLifecycle()
    val workoutRef = remember { mutableStateOf<WorkoutFull?>(null) }
    // Route arguments seed the first picks: a null groupId or memberId gives an empty set rather
    // than a null entry.
    val targetRef = remember { mutableStateOf(SendTarget(groups = setOfNotNull(groupId), members = setOfNotNull(memberId))) }
    val searchRef = remember { mutableStateOf("") }
    val tabRef = remember { mutableStateOf(PickerTab.Groups) }
    // Backs the "Suggest a date" choice, which starts switched on.
    val flagRef = remember { mutableStateOf(true) }
    // Today is only the default; the load below overwrites it with the workout's own day, raised
    // to today when it has passed.
    val dateRef = remember { mutableStateOf(LocalDate.now()) }
    val showPicker = remember { mutableStateOf(false) }

    // Keyed on workoutId, so the load runs once per workout and not on every recomposition; it
    // fills both workoutRef and dateRef.
    LaunchedEffect(workoutId) { loadSendWorkout(workoutId, workoutRef, dateRef) }
    // This derived gym id drives the effect below, which relaunches only when the id actually
    // changes.
    val recipientKey = GymRecipients.groupIdFor(targetRef.value, stateRef.value)
    LaunchedEffect(recipientKey) {
        // copy keeps the chosen groups and members and replaces only gymId.
        targetRef.value = targetRef.value.copy(gymId = recipientKey)
        // The People tab lists the gym's roster, loaded as the recipient picker loads it.
        if (recipientKey != null) GymStore.loadRoster(recipientKey)
    }
    // A non-blank query jumps to the People tab; clearing the query leaves the current tab as it
    // is.
    LaunchedEffect(searchRef.value) {
        if (searchRef.value.isNotBlank()) tabRef.value = PickerTab.People
    }
    val workout = workoutRef.value
    SendWorkoutSheet(
        state = stateRef.value,
        title = workout?.workout?.title ?: "",
        count = workout?.let { com.ralnodor.app.data.model.getBlocks(it.workout).size } ?: 0,
        subtitle = workout?.let { com.ralnodor.app.data.model.summaryLine(it) },
        target = targetRef.value,
        search = searchRef.value,
        tab = tabRef.value,
        flag = flagRef.value,
        scheduledFor = dateRef.value,
        onDismiss = { nav.popBackStack() },
        onQueryChanged = { searchRef.value = it },
        onTabSelected = { tabRef.value = it },
        onTargetChanged = { targetRef.value = it },
        onFlagChanged = { flagRef.value = it },
        onPickDate = { showPicker.value = true },
        onSend = {
            if (workout != null) {
                // State and target are read from their holders at tap time, so the send uses the
                // latest picks.
                val state = stateRef.value
                val target = targetRef.value
                val notify = target.notify
                // Without "Suggest a date" the workout goes out with no day.
                val day = if (flagRef.value) dateRef.value else null
                // The send is launched on the container's scope rather than a composition scope,
                // so leaving the screen does not cancel it with the composition.
                com.ralnodor.app.AppContainer.mainScope.launch {
                    sendWorkoutAndClose(
                        GymRecipients.groupIdFor(target, state) ?: return@launch,
                        com.ralnodor.app.data.payload.WorkoutPayload.fromWorkout(workout),
                        day,
                        GymRecipients.recipientIds(target, state),
                        GymRecipients.recipientNames(target, state),
                        notify,
                        nav,
                    )
                }
            }
        }
    )

    if (showPicker.value) {
        val colors = LocalAppColors.current
        // The picker works in UTC epoch millis.
        val pickerState = rememberDatePickerState(
            initialSelectedDateMillis = dateRef.value.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        )
        DatePickerDialog(
            onDismissRequest = { showPicker.value = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let {
                        dateRef.value = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                    }
                    showPicker.value = false
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { showPicker.value = false }) { Text("Cancel") }
            },
            colors = DatePickerDefaults.colors(containerColor = colors.surface)
        ) {
            // The picker gets the same surface container color as the dialog around it.
            DatePicker(state = pickerState, colors = DatePickerDefaults.colors(containerColor = colors.surface))
        }
    }
}
