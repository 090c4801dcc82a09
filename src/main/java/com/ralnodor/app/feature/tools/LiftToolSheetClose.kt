package com.ralnodor.app.feature.tools

import androidx.compose.material3.A0_2

/** Runs the sheet state's suspending close transition. */
internal suspend fun liftToolSheetClose(state: A0_2) {
    // Suspends here, so the caller resumes only after this call returns.
    state.hide()
}
