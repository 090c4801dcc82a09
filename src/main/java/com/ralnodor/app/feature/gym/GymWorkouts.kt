/*
 * Finds published gym workouts and chooses which gym a screen should act on, reading the current
 * GymAccount state. findWorkout searches the inbox, then taken-back workouts, then sent workouts,
 * returning the first match in that order. addToCalendar hands off to addWorkoutToCalendar on the
 * app-wide scope.
 */
package com.ralnodor.app.feature.gym

import androidx.navigation.NavHostController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import kotlinx.coroutines.launch

object GymWorkouts {
    fun findWorkout(workoutId: String): GymPublishedWorkout? {
        val gymState = GymAccount.currentState()
        return gymState.inbox.firstOrNull { it.workout.id == workoutId }?.workout
            ?: gymState.takenBack.firstOrNull { it.workout.id == workoutId }?.workout
            ?: gymState.sentWorkouts.firstOrNull { it.workout.id == workoutId }?.workout
    }

    fun addToCalendar(
        nav: NavHostController,
        gymName: String,
        workoutId: String,
        dateMillis: Long,
        onAdded: () -> Unit,
    ) {
        // This is fire-and-forget: addToCalendar returns at once, and onAdded is passed to
        // addWorkoutToCalendar rather than called here.
        AppContainer.mainScope.launch {
            addWorkoutToCalendar(workoutId, dateMillis, gymName, onAdded)
        }
    }

    /**
     * A pending callback context takes priority; without one, the gym of the first Active
     * membership is used, or null when there is none.
     */
    fun currentGymId(): String? {
        val gymState = GymAccount.currentState()
        val pending = PendingCallbacks.pendingState.value as com.ralnodor.app.backend.GymContext?
        val pendingGymId = pending?.gymId
            ?: return gymState.memberships.firstOrNull {
                it.status == GymMemberStatus.Active
            }?.gym?.id
        // A pending id may point at a membership whose gym id takes precedence.
        return gymState.findMembershipForGym(pendingGymId)?.gym?.id ?: pendingGymId
    }
}
