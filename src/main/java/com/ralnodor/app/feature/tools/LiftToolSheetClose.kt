package com.ralnodor.app.feature.tools

import androidx.compose.material3.SheetState

/** Runs the sheet state's suspending close transition. */
internal suspend fun liftToolSheetClose(state: SheetState) {
    // Suspends here, so the caller resumes only after this call returns.
    state.hide()
}
