@file:JvmName("PickerScreensKt2")
@file:JvmMultifileClass
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data2.WorkoutFull
import com.ralnodor.app.feature.program.ui.PlainTextField
import theme.LocalAppColors
import theme.Spacing

/**
 * What the picker draws over its list, along the bottom: while the draft holds exercises a Finish
 * bar, and below it the search field, when the screen searches. Finish is offered only when
 * [canFinish] and no save is running. Typing reports through [onSearch].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BoxScope.PickerOverlays(
    draft: WorkoutFull?,
    saving: Boolean,
    canFinish: Boolean,
    state: PickerSearchState?,
    placeholder: String,
    onSearch: (String) -> Unit,
    onFinish: () -> Unit,
    onOpen: (Any?) -> Unit,
    onRow: (Any?, Any?, Any?) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Docked along the bottom, where the lists end on a spacer that keeps their last row clear of
    // it (CategoryPickerItems' fixed spacer), and not over the screen's top bar.
    Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
        if (draft != null && draft.items.isNotEmpty()) {
            Button(
                onClick = onFinish,
                enabled = canFinish && !saving,
                modifier = Modifier.fillMaxWidth().padding(Spacing.medium),
            ) {
                Text("Finish (${draft.items.size})")
            }
        }
        if (state != null) {
            PlainTextField(
                value = state.text,
                onValueChange = { text ->
                    state.text = text
                    state.active = text.isNotEmpty()
                    onSearch(text)
                },
                placeholder = placeholder,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surface)
                    .padding(Spacing.medium),
            )
        }
    }
}
