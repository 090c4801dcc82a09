package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import app.data2.WorkoutFull
import java.time.LocalDate

/**
 * A day's workout card: the [WorkoutCard] row for [workout], opened with a tap. The date line reads
 * "Today" when [selectedDate] is [today], else the short weekday date. The card's actions (the same
 * ones the long-press sheet offers, in the sheet's order) are also offered to accessibility
 * services as custom actions, since a long press is not reachable from them; "Send to Members…" is
 * left out when [onSendToMembers] is null.
 */
@Composable
fun WorkoutDetails(
    selectedDate: LocalDate,
    today: LocalDate,
    workout: WorkoutFull,
    onShare: () -> Unit,
    onDuplicate: () -> Unit,
    onRepeat: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSendToMembers: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onOpen: () -> Unit,
) {
    val dateText = if (selectedDate == today) "Today"
        else selectedDate.format(localizedFormatter("EEEdMMM", "EEE, MMM d"))
    val actions = buildList {
        add(CustomAccessibilityAction("Share…") { onShare(); true })
        add(CustomAccessibilityAction("Duplicate to Date…") { onDuplicate(); true })
        add(CustomAccessibilityAction("Repeat on Schedule…") { onRepeat(); true })
        if (onSendToMembers != null) add(CustomAccessibilityAction("Send to Members…") { onSendToMembers(); true })
        add(CustomAccessibilityAction("Edit Workout") { onEdit(); true })
        add(CustomAccessibilityAction("Delete") { onDelete(); true })
    }
    WorkoutCard(workout, dateText, onOpen, modifier.semantics { customActions = actions })
}
