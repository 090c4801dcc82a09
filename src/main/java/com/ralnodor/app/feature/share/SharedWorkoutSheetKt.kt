/*
 * Shows a shared workout for the user to add, with a pickable date and an error dialog.
 * SharedWorkoutScreen owns three pieces of state: the chosen date, whether an add is running, and
 * an error message. It hands them to a SharedWorkoutImportLauncher, which it passes as the sheet's
 * add action. AddWorkoutSheet only reads date and loading and reports changes back through onDate,
 * onAdd and onCancel. The date picker converts between LocalDate and epoch millis at UTC, so a
 * chosen day comes back unchanged.
 */
@file:JvmName("SharedWorkoutSheetKt")
package com.ralnodor.app.feature.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.collections.GymListContent2
import com.ralnodor.app.ui.components.AppComponents
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import app.theme.Dimens
import theme.LocalAppColors

/**
 * Preview of a shared workout: a Cancel action, the workout's items with the date to add it on,
 * and an "Add to My Workouts" button that shows [loading] while the add is running.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddWorkoutSheet(
    shared: SharedWorkout,
    date: LocalDate,
    onDate: (LocalDate) -> Unit,
    loading: Boolean,
    onAdd: () -> Unit,
    onCancel: () -> Unit,
) {
    val appColors = LocalAppColors.current
    // Keyed on the payload, so the sort runs again only when a different payload arrives; sortedBy
    // is stable, so items with equal order keep their payload order.
    val items = remember(shared.payload) {
        shared.payload.items.sortedBy { it.order }
    }
    // The MutableState itself is kept, not just its value, because it is handed to the list
    // content below, which can set it to true; the delegate on the next line reads and clears the
    // same state here.
    val pickerState = remember { mutableStateOf(false) }
    var showPicker by pickerState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.surface),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 8.dp),
        ) {
            AppComponents.TextAction(
                "Cancel",
                onCancel,
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 8.dp),
            )
        }
        // weight(1f) lets the list take the space left between the fixed 52dp top bar and the
        // bottom button, so the button stays pinned.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding,
            ),
            // The first commit's list: the workout's title and notes, its items, then the date,
            // which opens the picker below.
            content = GymListContent2(items, shared, appColors, shared.payload, date, pickerState),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.surface)
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        ) {
            AppComponents.PrimaryButton(
                text = "Add to My Workouts",
                onClick = onAdd,
                loading = loading,
            )
        }
    }

    if (showPicker) {
        // The DatePicker works in UTC millis, so the seed is the date's UTC midnight; the state
        // exists only while the dialog is shown, so each opening starts from the current date.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = date
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli(),
        )
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        state.selectedDateMillis?.let { millis ->
                            onDate(LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC))
                        }
                        showPicker = false
                    },
                ) { Text("OK", color = appColors.primary) }
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }) { Text("Cancel") }
            },
            colors = DatePickerDefaults.colors(containerColor = appColors.elevatedSurface),
            content = {
                DatePicker(state = state)
            },
        )
    }
}

@Composable
fun SharedWorkoutScreen(
    shared: SharedWorkout,
    close: () -> Unit,
) {
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // LocalDate.now() uses the device's default zone and is read once, when the screen first
    // composes.
    val date = remember { mutableStateOf(LocalDate.now()) }
    val error = remember { mutableStateOf<String?>(null) }
    val running = remember { mutableStateOf(false) }

    // Rebuilt only when one of these keys changes; date, error and running are state holders that
    // stay the same object across recompositions, so the launcher always sees their latest values.
    val launcher = remember(scope, shared, haptics, close) {
        SharedWorkoutImportLauncher(
            scope = scope,
            running = running,
            shared = shared,
            haptics = haptics,
            close = close,
            date = date,
            error = error,
        )
    }

    // Reading date.value and running.value here makes the sheet recompose when either one changes.
    AddWorkoutSheet(
        shared = shared,
        date = date.value,
        onDate = { date.value = it },
        loading = running.value,
        onAdd = launcher,
        onCancel = close,
    )

    // The dialog shows while a message is set, and both confirming and dismissing clear it, which
    // hides it again.
    error.value?.let { message ->
        AppComponents.AppDialog(
            title = "Couldn't add this workout",
            text = message,
            onConfirm = { error.value = null },
            onDismiss = { error.value = null },
        )
    }
}
