package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.isDone
import com.ralnodor.app.data.model.getWarmupItems
import java.time.LocalDate
import app.data2.WorkoutFull
import app.workout.report.HeroRef

/**
 * today and now are taken when the state is built. copy() keeps the old values unless new ones are
 * passed.
 */
data class SessionScreenState(
  val date: LocalDate,
  val today: LocalDate = LocalDate.now(),
  val workouts: List<WorkoutFull>,
  val full: WorkoutFull?,
  val backLabel: String? = null,
  /** Current time in milliseconds. */
  val now: Long = System.currentTimeMillis(),
  val heroRefs: Map<String, HeroRef> = emptyMap(),
  val coachUpdated: Boolean = false,
  val heroEnabled: Boolean = false,
  val hasGroup: Boolean = false,
  /** Whether a pull-to-refresh is running. */
  val refreshing: Boolean = false
) {
  /** Id of the first warm-up or group item not yet done, or null. */
  val upNextId: String?
    get() {
      val workout = full ?: return null
      // Warm-up items are checked before group items. Returns null when nothing is pending or the
      // list is empty.
      val items = workout.getWarmupItems() + workout.flattenGroups()
      return items.firstOrNull { !it.item.isDone }?.item?.id
    }
}
