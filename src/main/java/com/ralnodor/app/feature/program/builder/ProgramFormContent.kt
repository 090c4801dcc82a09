package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.feature.program.ui.EmptyState
import com.ralnodor.app.feature.program.ui.FormRow
import com.ralnodor.app.feature.program.ui.PlaceholderTextField
import com.ralnodor.app.ui.components.selector
import app.theme.Dimens
import theme.LocalColorScheme
import app.theme.TypeScale

/* Section and row contents of the set editor form. Each builder captures the
   current draft and reports edits through onChange with an updated copy. */

/** Sets stepper, plus the per-set toggle when the reps mode is plain reps. */
fun setsSection(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    // Sets / Reps
    repsRangeField(
        "Sets", state.sets, 0..100,
        onChange = { onChange(state.copy(sets = it)) },
    )
    if (state.repsMode == RepsMode.Reps) {
        EmptyState()
        // Only Reps mode shows this toggle, but changing the reps mode copies only repsMode, so
        // varyBySet keeps its last value and comes back when Reps is selected again.
        toggleRow("Different each set", state.varyBySet) { onChange(state.copy(varyBySet = it)) }
    }
}

/** Selector for the reps mode. */
fun repsModeRow(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable RowScope.() -> Unit = {
    selector(
        options = RepsMode.entries.toList(),
        selected = state.repsMode,
        onSelect = { onChange(state.copy(repsMode = it)) },
        label = { it.displayName },
    )
}

/** Selector for the weight mode. */
fun weightModeRow(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable RowScope.() -> Unit = {
    selector(
        options = WeightMode.entries.toList(),
        selected = state.weightMode,
        onSelect = { onChange(state.copy(weightMode = it)) },
        label = { it.displayName },
    )
}

/** Women's weight field with its label and unit. */
fun womenWeightRow(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable RowScope.() -> Unit = {
    Text(
        "Women",
        color = LocalColorScheme.current.textPrimary,
        style = TypeScale.bodyLarge,
    )
    PlaceholderTextField(
        state.weightWomenText,
        { onChange(state.copy(weightWomenText = it)) },
        "Weight",
        Modifier.weight(1f).padding(start = Dimens.spacingMedium),
        KeyboardType.Decimal,
        imeAction = ImeAction.Next,
    )
    Text(
        state.weightUnit,
        modifier = Modifier.padding(start = 8.dp),
        color = LocalColorScheme.current.textSecondary,
        style = TypeScale.bodyLarge,
    )
}

/** Percentage field followed by a "%" suffix. */
fun percentRow(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable RowScope.() -> Unit = {
    PlaceholderTextField(
        state.percentText,
        { onChange(state.copy(percentText = it)) },
        "e.g. 80",
        Modifier.weight(1f),
        KeyboardType.Decimal,
    )
    Text(
        "%",
        color = LocalColorScheme.current.textSecondary,
        style = TypeScale.bodyLarge,
    )
}

/** Free-text notes for the set, in a single row. */
fun notesSection(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    FormRow {
        // Notes span multiple lines and fill the row's remaining width. No keyboard type or IME
        // action is passed, unlike the numeric fields.
        PlaceholderTextField(
            state.notes,
            { onChange(state.copy(notes = it)) },
            "e.g. \"3 sec eccentric\", \"RPE 8\"",
            Modifier.weight(1f),
            singleLine = false,
        )
    }
}

/** Rest toggle, plus the rest duration stepper when enabled. */
fun restSection(
    state: SetEditorDraft,
    onChange: (SetEditorDraft) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    toggleRow("Set rest time", state.restEnabled) { onChange(state.copy(restEnabled = it)) }
    if (state.restEnabled) {
        // Turning rest off copies only restEnabled, so restSeconds keeps its value and reappears
        // unchanged when rest is switched back on.
        EmptyState()
        // Rest runs from 5 to 600 seconds in steps of 5. Unlike the sets field, whose range starts
        // at 0, zero is not offered here; no rest is expressed by the toggle above.
        repsRangeField(
            "Rest (sec)", state.restSeconds, 5..600,
            step = 5,
            onChange = { onChange(state.copy(restSeconds = it)) },
        )
    }
}
