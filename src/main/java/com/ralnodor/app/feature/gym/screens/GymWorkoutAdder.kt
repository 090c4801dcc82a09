/*
 * Shows a gym's coach inbox and walks the user through adding one of its workouts to their
 * calendar. The screen collects account state and the auto-add preference, lists the inbox through
 * showCoachWorkouts, and keeps the item whose Add was tapped. That item opens showDatePickerAdder,
 * and the day picked there opens showWorkoutAdder. The adder looks for exercises not yet in the
 * list, then either asks about them or applies the stored answer, and saves in a coroutine. Each
 * step clears its own pending state through callbacks, so closing an inner step returns to the one
 * before it.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.AppServices
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymCoachExercisePolicy
import com.ralnodor.app.feature.gym.GymCoachPolicyLoader
import com.ralnodor.app.feature.gym.GymState as GymAccountState
import com.ralnodor.app.feature.gym.GymStateLoader as GymSharedCallback
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.ChoiceDialog
import com.ralnodor.app.feature.gym.ui.GymLazyList
import com.ralnodor.app.feature.gym.ui.GymScreen
import com.ralnodor.app.feature.gym.ui.GymToggleRow
import com.ralnodor.app.feature.gym.ui.FormSheet as PickerScreen
import com.ralnodor.app.ui.components.AppAlertDialog
import app.gym.model.GymInboxWorkout as GymInboxItem
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.theme.ColorSchemes

@Composable
fun showCoachWorkouts(state: GymAccountState, gymId: String, autoAdd: Boolean, onAdd: (GymInboxItem) -> Unit, onRemove: (GymInboxItem) -> Unit, onAutoAddChange: (Boolean) -> Unit) {
    val palette = ColorSchemes.localColorScheme.current
    val inbox = state.getInboxForGym(gymId)
    // The list shows this gym's inbox from state, while a refresh calls refreshPublishedWorkouts
    // rather than any callback passed in.
    GymLazyList(onRefresh = { refreshPublishedWorkouts() }) {
        // The auto-add switch, with what it does to new workouts.
        item { CalendarToggleLambda(1, onAutoAddChange, autoAdd)(this, androidx.compose.runtime.currentComposer, 0) }
        items(inbox) { item ->
            Column {
                // The coach's card: NEW, who sent it and for when, the notes, one bullet per
                // exercise, and Add to My Calendar (Add Again once added).
                GymScreenContent(item, palette, onAdd)
                // Removing an item is always allowed.
                TextButton(onClick = { onRemove(item) }, modifier = Modifier.align(Alignment.End)) { Text("×") }
            }
        }
    }
}

@Composable
fun showFromYourCoachScreen(nav: NavController, gymId: String) {
    GymSharedCallback()

    val accountState = GymAccount.state.collectAsStateWithLifecycle()
    // Reads the same key that onAutoAddChange writes below, and is off until that key is set.
    val autoAdd = AppServices.prefs.booleanFlow("gym.autoAddCoachWorkouts", false).collectAsStateWithLifecycle()
    // Falls back to an empty name when there is no membership for gymId.
    val gymName = accountState.value.findMembershipForGym(gymId)?.gym?.name ?: ""

    // Holds the inbox item whose Add was tapped. While it is non-null the date picker stays open,
    // and the picker's onDismiss sets it back to null.
    var pendingAddWorkout by remember { mutableStateOf<GymInboxItem?>(null) }

    GymScreen("From Your Coach", { nav.popBackStack() }) {
        showCoachWorkouts(
            state = accountState.value,
            gymId = gymId,
            autoAdd = autoAdd.value,
            onAdd = { item -> pendingAddWorkout = item },
            onRemove = { item -> GymAccount.removeInboxWorkout(item) },
            onAutoAddChange = { enabled -> AppServices.prefs.setBoolean("gym.autoAddCoachWorkouts", enabled) }
        )
    }

    pendingAddWorkout?.let { item ->
        showDatePickerAdder(item.workout, gymName, onDismiss = { pendingAddWorkout = null })
    }
}

// Lets the user pick the day first, then adds the workout on that day.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDatePickerAdder(workout: GymPublishedWorkout, gymName: String, onDismiss: () -> Unit) {
    // DatePicker works in UTC millis, so the day's start is taken at UTC. A workout with a
    // scheduled day opens on that day at midnight UTC, and one without a date opens on today.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = (workout.scheduledFor ?: LocalDate.now())
            .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    )
    // Kept as a state object and not only a delegate, so AddWorkoutLambda can write the picked day
    // into it.
    val pickedDateState = remember { mutableStateOf<LocalDate?>(null) }
    var pickedDate by pickedDateState

    PickerScreen(workout.title, onDismiss) {
        item { DatePicker(state = datePickerState) }
        // Add Workout takes the picked day (read back at UTC) into pickedDate.
        @Suppress("UNCHECKED_CAST")
        item { AddWorkoutLambda(datePickerState, pickedDateState as androidx.compose.runtime.MutableState<Any?>, 1)(this, androidx.compose.runtime.currentComposer, 0) }
    }

    // A picked day opens the adder. When it finishes, the day is cleared, and only a successful
    // add closes the picker as well. A cancelled or failed add leaves the user on the picker to
    // choose again.
    pickedDate?.let { day ->
        showWorkoutAdder(workout, day, gymName, onFinished = { added ->
            pickedDate = null
            if (added) onDismiss()
        })
    }
}

@Composable
fun showWorkoutAdder(workout: GymPublishedWorkout, day: LocalDate, gymName: String, onFinished: (Boolean) -> Unit) {
    // Keyed on workout and day, so a new pick starts with no pending question.
    var pendingNewExerciseNames by remember(workout.id, day) { mutableStateOf<List<String>?>(null) }
    val saveErrorState = remember { mutableStateOf<String?>(null) }
    var saveError by saveErrorState
    // Set when a save starts and never cleared here. The composable leaves composition once the
    // caller clears its picked day.
    var isSaving by remember { mutableStateOf(false) }

    fun launchSave(addNewExercisesToLibrary: Boolean) {
        // Stops a second save from starting on repeated taps, such as picking twice in the dialog.
        if (isSaving) return
        isSaving = true
        AppServices.appScope.launch {
            try {
                // addPublishedWorkout receives onFinished and the error state, so it reports its
                // own outcome.
                addPublishedWorkout(workout, day, gymName, addNewExercisesToLibrary, onFinished, saveErrorState)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it isn't shown as a save error.
                throw e
            } catch (e: Exception) {
                // Any other failure opens the error dialog, showing the message or, when that is
                // null, the exception's text.
                saveError = e.message ?: e.toString()
            }
        }
    }

    // Asks about exercises that aren't in the list yet, otherwise adds right away.
    LaunchedEffect(workout.id, day) {
        val names = com.ralnodor.app.data.payload.WorkoutPayloadImporter.findNewExerciseNames(workout.payload, com.ralnodor.app.AppContainer.db)
        // A stored Always/Never Add answer decides without asking.
        val autoAdd = GymCoachPolicyLoader.loadCoachExercisePolicy().addsAutomatically
        // There are three cases. With no new names, it saves without touching the library. With a
        // stored true or false answer, it saves using that answer. Otherwise the names are held so
        // the user can be asked. For example, names [Squat] with no stored answer shows the
        // dialog.
        if (names.isEmpty()) launchSave(false) else if (autoAdd != null) launchSave(autoAdd) else pendingNewExerciseNames = names
    }

    pendingNewExerciseNames?.let { names ->
        val title = if (names.size == 1) {
            "Add ${names.first()} to your exercises?"
        } else {
            "Add ${names.size} new exercises to your list?"
        }
        ChoiceDialog(
            title,
            "New from your coach: ${names.joinToString(", ")}. Add them to your exercise list to track your progress on them. \"Just This Workout\" still adds the workout, but these won't get progress charts. You can change this later in Settings.",
            listOf(
                Choice("Add Them", false) {
                    launchSave(true)
                },
                Choice("Always Add, Stop Asking", false) {
                    // Stores the answer under the policy key, so a later check can skip asking,
                    // then saves the same way Add Them does.
                    AppServices.prefs.setString(GymCoachExercisePolicy.STORAGE_KEY, GymCoachExercisePolicy.AlwaysAdd.raw)
                    launchSave(true)
                },
                Choice("Just This Workout", false) {
                    launchSave(false)
                },
                Choice("Never Add, Stop Asking", false) {
                    // Stores the refusal under the same key, then saves without adding to the
                    // library.
                    AppServices.prefs.setString(GymCoachExercisePolicy.STORAGE_KEY, GymCoachExercisePolicy.NeverAdd.raw)
                    launchSave(false)
                }
            ),
            {
                // Dismissal is ignored while a save is running, so the save decides the outcome.
                // Otherwise it reports the workout as not added.
                if (!isSaving) {
                    pendingNewExerciseNames = null
                    onFinished(false)
                }
            }
        )
    }

    // Both buttons clear the error and report the workout as not added, which closes this adder in
    // the caller.
    saveError?.let { error ->
        AppAlertDialog(
            "Couldn't add this workout",
            error,
            onDismiss = {
                saveError = null
                onFinished(false)
            },
            onConfirm = {
                saveError = null
                onFinished(false)
            }
        )
    }
}
