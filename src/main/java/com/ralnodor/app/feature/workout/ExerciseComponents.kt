package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.focus.FocusRequester

/**
 * The exercise screen's parts as the decompiled code calls them with the composer by hand: the
 * header ([ExerciseHeader]), the column headers over the sets ([LogColumnHeaders]), one set
 * ([SetRow]), the totals under the sets ([TotalsRow]), the complete button ([CompleteToggleButton])
 * and a bar item ([SquareTappableLabel]).
 */
object ExerciseComponents {
    @JvmStatic
    fun header(ui: ExerciseUi, actions: WorkoutScreenActions, largeText: Boolean, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { ExerciseHeader(ui, actions, largeText) }

    @JvmStatic
    fun targetsRow(ui: ExerciseUi, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { LogColumnHeaders(ui) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setRow(
        ui: ExerciseUi, index: Int, actions: WorkoutScreenActions, onFieldFocus: Any?, onDone: Any?,
        largeText: Boolean, enabled: Boolean, requester: FocusRequester?, composer: Composer, changed: Int,
    ) = drawComposable(composer, changed or 1) {
        SetRow(ui, index, actions, onFieldFocus as (String, Boolean) -> Unit, onDone as () -> Unit, largeText, enabled, requester)
    }

    @JvmStatic
    fun addSetRow(ui: ExerciseUi, largeText: Boolean, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { TotalsRow(ui, largeText) }

    @JvmStatic
    fun completeToggle(complete: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { CompleteToggleButton(complete, onClick) }

    @JvmStatic
    fun navBarItem(scope: RowScope, label: String, onClick: () -> Unit, content: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) {
            with(scope) { SquareTappableLabel(label, onClick, composableAs<@Composable () -> Unit>(content)) }
        }
}
