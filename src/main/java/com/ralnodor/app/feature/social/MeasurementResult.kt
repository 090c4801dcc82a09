package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The measurement picked on a pushed screen, handed back to the screen below it: the item, then
 * the measurement. Set before the picker pops.
 */
internal object MeasurementResult {
    val state: MutableState<Pair<String, String>?> = mutableStateOf(null)
}
