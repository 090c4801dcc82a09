/*
 * Hides the bottom sheet, suspending until SheetState.hide returns.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.material3.SheetState

internal suspend fun attemptDismiss(sheetState: SheetState) {
    sheetState.hide()
}
