package com.ralnodor.app.feature.share

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.nav.NavSelectionFlows
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invokeOnCompletion also runs when the hide is cancelled, so the pending selection keyed by
 * dismissKey is cleared either way.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun shareWorkoutSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    dismissKey: String,
): () -> Unit = {
    scope.launch { sheetState.hide() }.invokeOnCompletion { NavSelectionFlows.clear(dismissKey) }
}

/** Hands the picked day (read as UTC) on and closes the picker. */
@OptIn(ExperimentalMaterial3Api::class)
fun confirmPickedDate(
    datePickerState: DatePickerState,
    onDatePicked: (LocalDate) -> Unit,
    showPicker: MutableState<Boolean>,
): () -> Unit = {
    val millis = datePickerState.selectedDateMillis
    if (millis != null) {
        // The Material3 picker gives the day as UTC midnight millis; reading it in a zone west of
        // UTC would give the previous day.
        val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
        onDatePicked(date)
    }
    showPicker.value = false
}
