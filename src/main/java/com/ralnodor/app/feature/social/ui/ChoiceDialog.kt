package com.ralnodor.app.feature.social.ui

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/** The drop-down list of [MenuChoice]s under a picker field, open while expanded is true. */
object ChoiceDialog {
    /** Picking a choice closes the list, then runs the choice. */
    @Composable
    fun Show(expanded: Boolean, onDismiss: () -> Unit, choices: List<MenuChoice>) {
        DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
            for (choice in choices) {
                DropdownMenuItem(
                    text = { Text(choice.label) },
                    onClick = {
                        onDismiss()
                        choice.onChoose()
                    },
                )
            }
        }
    }

    /** The hand-called form decompiled callers use. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(expanded: Boolean, onDismiss: Function0<*>, choices: List<MenuChoice>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Show(expanded, onDismiss as () -> Unit, choices) }
}
