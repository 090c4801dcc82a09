package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.getDate
import java.time.LocalDate
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.data2.AppHooks
import app.data2.WorkoutFull

internal val refreshSignal = MutableStateFlow(0)

/** True when the workout has no client tag and the PR presenter has loaded its data. */
internal fun WorkoutFull.shouldRefreshPrs(): Boolean {
  // Workouts with a non-empty client tag never trigger a refresh.
  if (workout.clientTag.isNotEmpty()) return false
  val box = AppHooks.prsPresenter ?: return false
  return box.isDataLoaded
}

/** The workout's date, capped at today. */
internal fun WorkoutFull.earliestDate(): LocalDate = minOf(workout.getDate(), LocalDate.now())

/** Refreshes PRs for [durationMs] when the PR presenter has loaded its data. */
suspend fun refreshPRsBriefly(durationMs: Long) {
  val box = AppHooks.prsPresenter ?: return
  if (!box.isDataLoaded) return
  // Always waits the full durationMs, even when refresh finishes sooner. A longer refresh is
  // cancelled then, and coroutineScope waits for that before returning.
  coroutineScope {
    val refresh = launch { box.syncPerformances() }
    delay(durationMs)
    refresh.cancel()
  }
}
