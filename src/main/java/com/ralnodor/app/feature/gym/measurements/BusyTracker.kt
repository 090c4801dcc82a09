package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.mutableIntStateOf

/** Counts the measurement actions that have finished, whatever their outcome. */
internal object BusyTracker {
    val finished = mutableIntStateOf(0)
}
