package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.Haptics

/** Unsends the workout and refreshes the groups, then confirms with a haptic or raises an alert. */
private suspend fun unsend(
  workout: PublishedWorkout,
  ctx: GymContext,
  haptic: Haptics,
) {
  val result = runCatching { GroupsApi.softDeleteWorkout(workout.id) }
  // The refresh runs even when the unsend failed, and its failure is ignored; only the unsend
  // result decides haptic or alert.
  runCatching { GroupsStore.refresh(ctx) }
  if (result.isSuccess) {
    haptic.confirm()
  } else {
    groupAlert.value = "Couldn't unsend it" to "Check your connection and try again."
  }
}
