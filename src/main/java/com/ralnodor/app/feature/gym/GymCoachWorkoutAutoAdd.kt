/*
 * Imports coach-sent gym workouts into the local database when auto-add is on. run coalesces
 * overlapping calls through two shared flags. addDue claims each due inbox item, imports it unless
 * a local copy exists, releases the claim if the import throws, and then refreshes published
 * workouts.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import app.gym.model.GymInboxWorkout
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import app.util.AppHelpers
import java.time.LocalDate
import java.time.ZoneId

object GymCoachWorkoutAutoAdd {
    /**
     * running marks a loop in progress; rerunRequested records that another run call arrived
     * during it.
     */
    private var running = false
    private var rerunRequested = false

    fun isAutoAddEnabled(): Boolean =
        runCatching { AppContainer.prefs.booleanFlow("gym.autoAddCoachWorkouts", false).value }
            .getOrDefault(false)

    /**
     * Auto-import coach workouts to the user's local library when eligible.
     */
    suspend fun addDue() {
        val policy = GymCoachPolicyLoader.loadCoachExercisePolicy()
        var imported = false
        collectDueWorkouts(GymAccount.currentState())
            .forEach { item ->
                val workout = item.workout
                // Items already claimed are skipped. imported becomes true on any successful
                // claim, even when a local copy means nothing is imported.
                if (!GymAccount.claimWorkoutForAutoAdd(workout.id)) return@forEach
                imported = true
                val local = AppContainer.workouts.getWorkoutById(workout.localWorkoutId)
                if (local != null) return@forEach
                val gymName = GymAccount.currentState()
                    .findMembershipForGym(workout.gymId)
                    ?.gym
                    ?.name
                runCatching {
                    WorkoutPayloadImporter.importWorkout(
                        payload = workout.payload,
                        on = workout.scheduledFor ?: LocalDate.now(),
                        db = AppContainer.db,
                        sentByName = workout.createdByName,
                        sentFromGymName = gymName,
                        addNewExercisesToLibrary = policy.addsAutomatically == true,
                        publishedID = workout.localWorkoutId,
                    )
                }.onFailure {
                    // Releasing the claim lets a later pass retry this workout; the error itself
                    // is dropped.
                    GymAccount.releaseAutoAddClaim(workout.id)
                }
            }
        if (imported) {
            GymAccount.loadPublishedWorkouts()
        }
    }

    suspend fun run() {
        if (!isAutoAddEnabled()) return
        if (running) {
            rerunRequested = true
            return
        }
        // Returns early without setting running when nothing is due.
        if (collectDueWorkouts(GymAccount.currentState()).isEmpty()) return

        running = true
        try {
            // If a second run arrives mid-pass, it only sets rerunRequested, so one more pass runs
            // while auto-add stays on and work is still due.
            do {
                rerunRequested = false
                addDue()
            } while (
                rerunRequested &&
                isAutoAddEnabled() &&
                collectDueWorkouts(GymAccount.currentState()).isNotEmpty()
            )
        } finally {
            running = false
        }
    }

    private fun collectDueWorkouts(state: GymState, today: LocalDate = LocalDate.now()): List<GymInboxWorkout> {
        val activeGymIds = state.memberships
            .filter { it.status == GymMemberStatus.Active }
            .map { it.gym.id }
        return state.inbox
            .filter { it.importedAtRaw == null }
            .filter { item ->
                val workout = item.workout
                val workoutDate = workout.scheduledFor
                    ?: workout.createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
                // Keeps items dated today or later, using scheduledFor or else the creation day in
                // the device zone, from Active memberships; for example, an unscheduled workout
                // created yesterday is dropped.
                !workoutDate.isBefore(today) &&
                    activeGymIds.any { gymId -> AppHelpers.sameId(gymId, workout.gymId) }
            }
    }
}
