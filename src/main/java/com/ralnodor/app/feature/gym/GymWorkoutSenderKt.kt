/*
 * Sends a stored workout to gym recipients described by a SendTarget and provides a Compose sheet
 * for editing that target. send runs on the app-wide main scope: it resolves the group from the
 * current account state, loads the workout, builds a payload, and hands recipient ids and names to
 * GymAccount.sendWorkout. RecipientPickerSheet keeps its own copy of the target and reports every
 * change through onChange. recipientPickerItems renders the list rows and routes edits back
 * through the sheet's update function.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.nav.SendTarget
import kotlinx.coroutines.launch

object GymWorkoutSender {
    fun send(target: SendTarget, workoutId: String) {
        // The coroutine outlives the call, so send returns before anything is sent and gives the
        // caller no result or failure signal.
        AppContainer.mainScope.launch {
            val state = GymAccount.currentState()
            // A null group id ends the send before the workout is looked up, so a target without a
            // resolvable group sends nothing.
            val groupId = GymRecipients.groupIdFor(target, state) ?: return@launch
            val workout = AppContainer.workouts.getWorkoutById(workoutId) ?: return@launch
            val payload = WorkoutPayload.fromWorkout(workout)
            // The date passed as scheduledFor is derived from the workout's workout field, not
            // from the target.
            val displayDate = getDate(workout.workout)
            val recipients = GymRecipients.recipientIds(target, state)
            val names = GymRecipients.recipientNames(target, state)
            GymAccount.sendWorkout(
                gymId = groupId,
                payload = payload,
                scheduledFor = displayDate,
                pickedMemberIds = recipients,
                extraDestinations = names,
                notify = target.notify
            )
        }
    }
}

@Composable
fun RecipientPickerSheet(
    initialTarget: SendTarget,
    gymId: String?,
    onChange: (SendTarget) -> Unit,
) {
    // remember has no key, so a different initialTarget on a later recomposition is ignored and
    // the local copy stays authoritative.
    var target by remember { mutableStateOf(initialTarget) }
    var search by remember { mutableStateOf("") }
    var tab by remember { mutableStateOf(PickerTab.Groups) }

    // Keeps the local selection and the caller in sync.
    fun update(newTarget: SendTarget) {
        target = newTarget
        onChange(newTarget)
    }

    // Keyed on gymId, this reruns whenever the gym changes, repeating the preselection check and
    // reloading that gym's roster.
    LaunchedEffect(gymId) {
        if (gymId != null) {
            // Preselect the given gym when nothing is chosen yet.
            if (target.gymId == null) {
                update(target.copy(gymId = gymId))
            }
            GymAccount.loadRoster(gymId)
        }
    }

    // Searching only makes sense among people.
    LaunchedEffect(search) {
        // Clearing the search does not switch back to Groups; the tab stays on People.
        if (search.isNotEmpty()) {
            tab = PickerTab.People
        }
    }

    Column {
        OutlinedTextField(value = search, onValueChange = { search = it })
        Text(tab.name)
        LazyColumn {
            recipientPickerItems(
                state = GymAccount.currentState(),
                target = target,
                onUpdate = ::update,
            )
        }
    }
}

fun LazyListScope.recipientPickerItems(
    state: GymState,
    target: SendTarget,
    onUpdate: (SendTarget) -> Unit,
) {
    // Each membership gets one button labelled with its gym id, and a tap refreshes only that
    // membership.
    items(state.memberships) { membership ->
        val scope = rememberCoroutineScope()
        TextButton(onClick = {
            scope.launch { GymAccount.refreshMembership(membership.gym.id) }
        }) {
            Text(membership.gym.id)
        }
    }
    item {
        // Toggling copies the current target, so fields chosen earlier are kept and only notify
        // changes.
        Checkbox(
            checked = target.notify,
            onCheckedChange = { onUpdate(target.copy(notify = it)) },
        )
    }
    item {
        val scope = rememberCoroutineScope()
        val refresh: suspend () -> Unit = { GymAccount.refreshMemberships() }
        TextButton(onClick = { scope.launch { refresh() } }) {
            Text("Refresh")
        }
    }
}
