package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import com.ralnodor.app.data.model.PickerMode
import theme.LocalAppColors

/**
 * The workout being built, as the picker shows it: how many exercises the picker's section of it
 * holds, and the button that goes on to build it ([onCreate]).
 */
@Composable
fun DraftSummary(draftWorkout: WorkoutFull, mode: PickerMode, onCreate: () -> Unit, modifier: Modifier? = null) {
    val count = draftWorkout.items.count { it.item.section == mode.workoutSection.raw }
    Row((modifier ?: Modifier).fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(if (count == 1) "1 exercise" else "$count exercises", Modifier.weight(1f), color = LocalAppColors.current.text)
        Button(onClick = onCreate) { Text("Create") }
    }
}

/** [DraftSummary] called with the composer by hand. */
@JvmName("DraftSummary")
fun DraftSummary(draftWorkout: WorkoutFull, mode: PickerMode, onCreate: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { DraftSummary(draftWorkout, mode, onCreate, modifier) }
