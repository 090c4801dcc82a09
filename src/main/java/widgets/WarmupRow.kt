package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data2.WorkoutItemFull

/** One warmup exercise of the workout builder: a tap edits it, its button removes it. */
@Composable
fun WarmupRow(row: WorkoutItemFull, onEdit: () -> Unit, onRemove: () -> Unit, modifier: Modifier = Modifier) =
    ExerciseRowItem(row, onEdit, onRemove, null, false, modifier)
