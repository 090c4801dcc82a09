package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

private const val UNDO_WINDOW_MS = 5_000L

/**
 * Holds the snapshots of a recent delete so they can be restored. The snapshots
 * auto-expire after [UNDO_WINDOW_MS].
 */
class UndoHolder(private val scope: kotlinx.coroutines.CoroutineScope) {
  private val _snapshots = MutableStateFlow<List<WorkoutFull>>(emptyList())
  val snapshots: StateFlow<List<WorkoutFull>> = _snapshots.asStateFlow()

  private var undoJob: Job? = null

  /** Arm the undo window with the supplied snapshots. Returns false and does
   * nothing when [snapshots] is empty. */
  fun show(snapshots: List<WorkoutFull>?): Boolean {
    if (snapshots.isNullOrEmpty()) return false
    // Cancel the earlier timer first, or its expiry could clear these newer snapshots before their
    // own window ends.
    undoJob?.cancel()
    _snapshots.value = snapshots
    undoJob = scope.launch {
      delay(UNDO_WINDOW_MS)
      _snapshots.value = emptyList()
    }
    return true
  }

  /** Restore the held snapshots and clear the window. */
  fun undo(onRestored: () -> Unit) {
    // The list is read before it is cleared, so the restore below still gets it; after expiry this
    // is a no-op.
    val held = _snapshots.value
    if (held.isEmpty()) return
    undoJob?.cancel()
    _snapshots.value = emptyList()
    scope.launch {
      CalendarActions.restoreSnapshots(held)
      onRestored()
    }
  }
}
