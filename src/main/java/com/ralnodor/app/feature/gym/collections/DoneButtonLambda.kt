/*
 * Returns a composable lambda that draws a tappable "Done" label for a date picker and, on tap,
 * runs a confirm action chosen by kind. The action is built inside the composable and remembered
 * with state, onSelected and onCancel as keys, so recompositions reuse it until one of those
 * changes. The Box is at least 44dp tall and passes onDone to pressable.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.ui.ScreenActionLambda
import com.ralnodor.app.ui.components.pressable

/**
 * "Done" confirm button content; [kind] picks which confirm action runs on tap.
 */
internal fun doneButton(
    state: DatePickerState,
    onSelected: (Long?) -> Unit,
    onCancel: () -> Unit,
    theme: AppColors,
    kind: Int,
): @Composable () -> Unit = {
    val onDone: () -> Unit = when (kind) {
        // Kind 1 passes 2 to DatePickerConfirmAction, not 1, so kind is not forwarded as is; any
        // other kind falls through to ScreenActionLambda with 6.
        0 -> remember(state, onSelected, onCancel) { DatePickerConfirmAction(0, state, onCancel, onSelected) }
        1 -> remember(state, onSelected, onCancel) { DatePickerConfirmAction(2, state, onCancel, onSelected) }
        else -> remember(state, onSelected, onCancel) { ScreenActionLambda(state, onCancel, onSelected, 6) }
    }
    Box(
        Modifier.heightIn(min = 44.dp).pressable(onDone).padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Derived from bodyLarge with only the weight changed to SemiBold.
        val doneLabel = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.SemiBold)
        Text("Done", color = theme.accent, style = doneLabel)
    }
}
