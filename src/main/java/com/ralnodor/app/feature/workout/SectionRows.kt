package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.data2.WorkoutFull
import com.ralnodor.app.data.model.OrderedLabeled as WorkoutRow

/**
 * A section's rows as [SupersetList] draws them, called with the composer by hand: [expanded] holds
 * the ids of the folded groups, and a tap on a group's header hands its id to [onExpandedChange].
 */
@Suppress("UNCHECKED_CAST")
fun sectionRows(
    rows: List<*>,
    full: WorkoutFull,
    actions: WorkoutScreenCallbacks,
    state: SessionScreenState,
    expanded: List<*>,
    onExpandedChange: Function1<*, *>,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    SupersetList(rows as List<WorkoutRow>, full, state, actions, expanded as List<String>) { group ->
        (onExpandedChange as (String) -> Unit)(group.group.id)
    }
}
