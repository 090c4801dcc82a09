package com.ralnodor.app.feature.calendar

import actions.CalendarCallbacks
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.figures.FigureImage
import com.ralnodor.app.ui.figures.rememberFigure
import app.icons.VectorIcons
import app.data2.WorkoutFull
import theme.IconShape
import theme.wodsoupColorScheme
import vectors.IconCache
import vectors.PersonIcons

// Swipe row for a workout with "Duplicate" and "Delete" actions.
@Composable
fun DuplicateDeleteActions(
    state: CalendarState,
    workout: WorkoutFull,
    onAction: CalendarCallbacks,
    modifier: Modifier,
) {
    val appColors = wodsoupColorScheme.current
    // Kept in remember so the menu's open or closed state lasts across recompositions; the row
    // content reads and changes it.
    val menuExpanded = remember { mutableStateOf(false) }
    // Both actions capture this workout, so a swipe always acts on the row's own item.
    val swipeAction = SwipeAction("Duplicate", VectorIcons.getContentCopy(), appColors.accent, { onAction.onDuplicate(workout) })
    val swipeAction2 = SwipeAction("Delete", IconCache.getDelete(), appColors.destructive, { onAction.onDelete(workout) })
    SwipeActionsBox(listOf(swipeAction, swipeAction2), modifier) {
        DayDialogComposables.dayWorkoutMenuContent(state, workout, onAction, menuExpanded)
    }
}

@Composable
fun LabelWithIcon(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val appColors = wodsoupColorScheme.current
    val figure = rememberFigure(text)
    // Fixed at 36dp so the figure and the placeholder take the same space and the badge lands in
    // the same corner.
    Box(modifier.size(36.dp)) {
        if (figure != null) {
            FigureImage(figure, false, Modifier.size(36.dp))
        } else {
            // Placeholder shown when no figure is available for the text.
            Box(
                Modifier.size(36.dp).clip(IconShape).background(appColors.placeholderBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    PersonIcons.getPerson(),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = appColors.onPlaceholder,
                )
            }
        }
        // Drawn last inside the Box so the status badge sits on top of the figure or placeholder,
        // inset 4dp from the bottom-end corner.
        if (enabled) {
            StatusIcon(15f, Modifier.align(Alignment.BottomEnd).padding(4.dp, 4.dp))
        }
    }
}
