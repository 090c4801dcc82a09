@file:JvmName("PickerScreensKt2")
@file:JvmMultifileClass
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import com.ralnodor.app.feature.program.hero.SearchEmptyState
import com.ralnodor.app.ui.components.AppTopBar
import theme.LocalAppColors

/** The folded bar of the workout being built: how many exercises it holds; a tap ([onClick]) unfolds it. */
@Composable
fun ExpandPreviewBar(count: Int, onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(if (count == 1) "1 exercise" else "$count exercises", Modifier.weight(1f), color = colors.text)
        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null, tint = colors.muted)
    }
}

/**
 * Top bar of an exercise list: back ([onBack]), the [title], adding a custom exercise
 * ([onAddCustom]) and, while a workout is being built ([hasWorkout]), the way back to it
 * ([onGoToBuilder]).
 */
@Composable
fun PickerHeader(title: String, hasWorkout: Boolean, onBack: () -> Unit, onAddCustom: () -> Unit, onGoToBuilder: () -> Unit) {
    AppTopBar(
        title = title,
        onBack = onBack,
        actions = {
            IconButton(onClick = onAddCustom) { Icon(Icons.Filled.Add, contentDescription = "Add custom") }
            if (hasWorkout) TextButton(onClick = onGoToBuilder) { Text("Workout") }
        },
    )
}

/**
 * The exercises of [workout] while [expanded]: each drawn by [row], with a button taking it out
 * ([onRemove]).
 */
@Composable
fun WorkoutPreview(workout: WorkoutFull, expanded: Boolean, onRemove: (Any?) -> Unit, row: @Composable (Any?) -> Unit, modifier: Modifier) {
    if (!expanded) return
    val colors = LocalAppColors.current
    Column(modifier.fillMaxWidth()) {
        workout.items.forEach { item ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { row(item) }
                IconButton(onClick = { onRemove(item) }) { Icon(Icons.Filled.Close, contentDescription = "Remove", tint = colors.muted) }
            }
        }
    }
}

/**
 * The workout being built as the picker shows it over its list: its title with a chevron folding
 * or unfolding it ([onToggle], pointing by [expanded]), the way on to the builder ([onOpen]) and a
 * close ([onClose]); below, its exercises through [WorkoutPreview].
 */
@Composable
fun ProgramPicker(
    workout: WorkoutFull, expanded: Boolean, onClose: () -> Unit, onToggle: () -> Unit, onRemove: (Any?) -> Unit,
    row: @Composable (Any?) -> Unit, onOpen: () -> Unit, modifier: Modifier,
) {
    val colors = LocalAppColors.current
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Close", tint = colors.muted) }
            Text(workout.workout.title.ifEmpty { "Workout" }, Modifier.weight(1f).clickable(onClick = onToggle), color = colors.text)
            IconButton(onClick = onToggle) {
                Icon(if (expanded) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, contentDescription = null, tint = colors.muted)
            }
            TextButton(onClick = onOpen) { Text("Open", color = colors.accent) }
        }
        WorkoutPreview(workout, expanded, onRemove, row, Modifier)
    }
}

/** The picker's answer to a search that matches nothing: [text] quoted under a search sign. */
@Composable
fun NoMatchesMessage(text: String) {
    SearchEmptyState(text, Modifier)
}
