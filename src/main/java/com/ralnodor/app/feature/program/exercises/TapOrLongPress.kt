package com.ralnodor.app.feature.program.exercises

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** Taps run [onTap]; a long press runs [onLongPress], or counts as nothing when it is null. */
fun Modifier.tapOrLongPress(onLongPress: (() -> Unit)?, onTap: () -> Unit): Modifier =
    pointerInput(onLongPress, onTap) {
        detectTapGestures(
            onLongPress = onLongPress?.let { action -> { action() } },
            onTap = { onTap() },
        )
    }
