package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Slow tick that advances the wall-clock [now] state every 30 seconds to trigger recomposition. */
@Composable
internal fun TickClock(now: MutableLongState) {
  LaunchedEffect(Unit) {
    while (true) {
      // The first update comes 30 s after entry, and the loop stops when this leaves composition.
      delay(30_000)
      now.longValue = System.currentTimeMillis()
    }
  }
}
