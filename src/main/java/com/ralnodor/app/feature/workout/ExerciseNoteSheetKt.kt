package com.ralnodor.app.feature.workout

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.b
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

// ExerciseNoteSheet
private suspend fun focusAfterDelay(
    keyboard: SoftwareKeyboardController?,
    focus: FocusRequester
)  {
    delay(120)
    // Any throw from focus.b() is swallowed so the keyboard call below still runs.
    try {
        focus.b()
    } catch (e: Throwable) {
    }
    (keyboard as SoftwareKeyboardController?)?.show()
}
private suspend fun hideSheet(sheetState: SheetState) { sheetState.hide() }

/** The note sheet's opening effect: after a short delay the field takes focus and the keyboard shows. */
internal fun exerciseNoteSheetBlock(keyboard: SoftwareKeyboardController?, focus: FocusRequester): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { focusAfterDelay(keyboard, focus) }
