/*
 * Renders one workout's details together with an action sheet, and every callback in both is bound
 * to this same workout through WorkoutActions. A long press on the details sets the caller's
 * expanded flag to true, which makes the sheet visible. Dismissing the sheet sets the flag back to
 * false. The send-to-members entry appears in both places only when state.onSendToMembers is
 * non-null.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.data2.WorkoutFull

/**
 * Content of one workout card: the workout details, where a long press opens the overflow (⋯)
 * action sheet, and the action sheet itself. The expanded-menu flag is owned by the caller.
 */
@Suppress("FunctionName")
@Composable
internal fun DayWorkoutMenuContent(
    state: WorkoutActions,
    workout: WorkoutFull,
    calendarState: CalendarState,
    expanded: MutableState<Boolean>,
) {
    Box {
        WorkoutDetails(
            selectedDate = calendarState.selectedDate, today = calendarState.today, workout = workout,
            onShare = { state.onShare(workout) },
            onDuplicate = { state.onDuplicate(workout) },
            onRepeat = { state.onRepeat(workout) },
            onEdit = { state.onEdit(workout) },
            onDelete = { state.onDelete(workout) },
            onSendToMembers = state.onSendToMembers?.let { send -> { send(workout) } },
            modifier = Modifier.pointerInput(workout.workout.id) {
                // The pointerInput key is the workout id, so the gesture detector restarts when
                // this card shows another workout, and the long press writes the shared flag
                // rather than any local state.
                detectTapGestures(onLongPress = { expanded.value = true })
            },
            onOpen = { state.onOpen(workout) },
        )
        // Visibility is read from expanded.value during composition, so the sheet recomposes as
        // soon as the long press or dismiss changes the flag.
        ActionSheet(
            visible = expanded.value, onDismiss = { expanded.value = false },
            actions = buildList {
                // Insertion order sets the sheet's order: Share, Duplicate, Repeat, optional Send,
                // Edit, Delete, which gives five or six entries.
                add(MenuAction("Share…", Icons.Outlined.IosShare) { state.onShare(workout) })
                add(MenuAction("Duplicate to Date…", Icons.Outlined.ContentCopy) { state.onDuplicate(workout) })
                add(MenuAction("Repeat on Schedule…", Icons.Outlined.Repeat) { state.onRepeat(workout) })
                // Only offered when sending to members is available.
                state.onSendToMembers?.let { send ->
                    add(MenuAction("Send to Members…", Icons.Rounded.People) { send(workout) })
                }
                add(MenuAction("Edit Workout", Icons.Rounded.Edit) { state.onEdit(workout) })
                // Delete is the only entry marked destructive.
                add(MenuAction("Delete", Icons.Rounded.Delete, destructive = true) { state.onDelete(workout) })
            },
        )
    }
}
