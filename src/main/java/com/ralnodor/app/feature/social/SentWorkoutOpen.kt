package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.navigation.D_2
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.nav.WorkoutBuilder
import com.ralnodor.app.nav.WorkoutDraftBridge
import java.time.LocalDate

/**
 * Opens a sent workout in the builder with an edit-save that publishes the changes back and refreshes
 * the groups. If the builder refuses to open it, the step moves to "tooNew" instead.
 */
private suspend fun openWorkout(
  workout: PublishedWorkout,
  source: LocalDate,
  nav: D_2,
  ctx: GymContext,
  status: MutableState<String?>,
  onGone: () -> Unit,
) {
  // A failed fetch becomes null and is handled like a missing payload.
  val payload = runCatching { GroupsApi.fullPayload(workout.id) }.getOrNull()
  if (payload == null) {
    groupAlert.value =
      "Couldn't open the workout" to
        "Check your connection and try again."
    onGone()
    return
  }
  // The workout's own scheduled day wins; source is used only when none is set.
  val startDay = workout.scheduledDay ?: source
  val didOpen =
    WorkoutDraftBridge.startEditingSent(payload, startDay) {
      draft,
      date ->
      val saved = runCatching { GroupsApi.publishWorkout(workout.id, draft, date) }
      // The refresh runs whether or not the publish succeeded, and its own failure is ignored.
      runCatching { GroupsStore.refresh(ctx) }
      groupAlert.value =
        if (saved.isSuccess) {
          "Workout updated" to "Everyone it was sent to gets the change."
        } else {
          "Couldn't save the change" to "Check your connection and try again."
        }
    }
  // On refusal the sheet stays open and only the step changes.
  if (didOpen) {
    onGone()
    nav.navigate(WorkoutBuilder)
  } else {
    status.value = "tooNew"
  }
}
