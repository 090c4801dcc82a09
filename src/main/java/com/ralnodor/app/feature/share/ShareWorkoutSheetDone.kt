/*
 * Hides the given bottom sheet, suspending until hiding has finished.
 */
package com.ralnodor.app.feature.share

import androidx.compose.material3.SheetState

suspend fun shareWorkoutSheetDone(state: SheetState) {
    state.hide()
}
