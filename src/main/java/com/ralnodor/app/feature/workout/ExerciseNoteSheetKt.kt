package com.ralnodor.app.feature.workout

import androidx.compose.material3.A0_2
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.b
import androidx.compose.ui.platform.E0_2
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.b
import kotlinx.coroutines.delay

// ExerciseNoteSheet
private suspend fun focusAfterDelay(
    keyboard: E0_2?,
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
private suspend fun hideSheet(sheetState: A0_2) { sheetState.hide() }

/** The note sheet's opening effect: after a short delay the field takes focus and the keyboard shows. */
internal fun exerciseNoteSheetBlock(keyboard: E0_2?, focus: p_2): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { focusAfterDelay(keyboard, focus) }
