package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.isDone
import com.ralnodor.app.data.model.warmupItems
import java.time.LocalDate
import app.data2.WorkoutFull

/**
 * today and now are taken when the state is built. copy() keeps the old values unless new ones are
 * passed.
 */
data class SessionScreenState(
  val date: LocalDate,
  val today: LocalDate = LocalDate.now(),
  val dayWorkouts: List<WorkoutEntity>,
  val current: WorkoutFull?,
  val returnTitle: String? = null,
  /** Current time in milliseconds. */
  val now: Long = System.currentTimeMillis(),
  val heroes: Map<String, HeroStatus> = emptyMap(),
  val coachUpdated: Boolean = false,
  val canLogHeroScores: Boolean = false,
  val hasWhiteboard: Boolean = false,
  /** Whether the current workout has been loaded. */
  val loaded: Boolean = true
) {
  /** Id of the first warm-up or group item not yet done, or null. */
  val firstPendingWorkoutId: String?
    get() {
      val workout = current ?: return null
      // Warm-up items are checked before group items. Returns null when nothing is pending or the
      // list is empty.
      val items = workout.warmupItems + workout.flattenGroups
      return items.firstOrNull { !it.item.isDone }?.item?.id
    }
}
