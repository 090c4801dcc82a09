package com.ralnodor.app.feature.workout

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.b
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.b
import kotlinx.coroutines.delay

// ExerciseNoteSheet
private suspend fun focusAfterDelay(
    keyboard: SoftwareKeyboardController?,
    focus: p_2
)  {
    delay(120)
    // Any throw from focus.b() is swallowed so the keyboard call below still runs.
    try {
        focus.b()
    } catch (e: Throwable) {
    }
    (keyboard as a0_2?)?.b()
}
private suspend fun hideSheet(sheetState: SheetState) { sheetState.hide() }

/** The note sheet's opening effect: after a short delay the field takes focus and the keyboard shows. */
internal fun exerciseNoteSheetBlock(keyboard: SoftwareKeyboardController?, focus: p_2): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { focusAfterDelay(keyboard, focus) }
