/*
 * Moves focus to the name field of a new, still-unnamed item after a half-second pause.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

@Composable
internal fun AutoFocusEffect(isNew: Boolean, nameState: MutableState<String>, nameFocus: FocusRequester) {
    val name by nameState
    // Keyed on name, so typing cancels a pending delay. Any failure from requestFocus is
    // swallowed.
    LaunchedEffect(isNew, name) {
        if (isNew && name.isEmpty()) {
            delay(500)
            runCatching { nameFocus.requestFocus() }
        }
    }
}
