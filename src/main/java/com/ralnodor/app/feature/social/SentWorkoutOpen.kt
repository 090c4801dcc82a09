package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.nav.WorkoutBuilder
import com.ralnodor.app.nav.WorkoutDraftBridge
import java.time.LocalDate

/**
 * Opens a sent workout in the builder with an edit-save that publishes the changes back and refreshes
 * the groups. If the builder refuses to open it, the step moves to "tooNew" instead. Without [nav]
 * the builder is left for the caller to show.
 */
internal suspend fun openWorkout(
  workout: PublishedWorkout,
  source: LocalDate,
  nav: NavHostController?,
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
    nav?.navigate(WorkoutBuilder)
  } else {
    status.value = "tooNew"
  }
}

/**
 * [SocialHooks.editWorkout] as the group screens ask it: "busy" while another workout is being
 * built (a new draft with items, or an edited one with unsaved changes), else the sent workout
 * opens in the builder as [openWorkout] opens it; "tooNew" when the builder refuses it. The group
 * screen moves to the calendar itself.
 */
internal suspend fun editSentWorkout(ctx: GymContext, workout: PublishedWorkout, date: LocalDate): String? {
  val handler = WorkoutDraftBridge.handler
  val busy = handler != null && WorkoutDraft.draft != null && (
    if (WorkoutDraft.editingIdFlow.value == null) WorkoutDraft.draft!!.items.isNotEmpty() else WorkoutDraft.hasUnsavedChanges
  )
  if (busy) return "busy"
  handler?.discard()
  val status = mutableStateOf<String?>(null)
  openWorkout(workout, date, null, ctx, status) {}
  return status.value
}
