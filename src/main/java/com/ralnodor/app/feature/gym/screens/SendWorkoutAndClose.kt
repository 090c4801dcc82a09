/*
 * Passes the gym, payload, optional schedule date, selected members and extra destinations to
 * GymAccount, then leaves the screen only when the send reports success.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.data.payload.WorkoutPayload
import java.time.LocalDate

/** Send the workout, then navigate back on success. */
internal suspend fun sendWorkoutAndClose(
    gymId: String,
    payload: WorkoutPayload,
    scheduledFor: LocalDate?,
    pickedIds: Set<String>,
    extraDestinations: List<String>,
    notify: Boolean,
    nav: NavController,
) {
    val ok = GymAccount.sendWorkout(
        gymId = gymId,
        payload = payload,
        scheduledFor = scheduledFor,
        pickedMemberIds = pickedIds,
        extraDestinations = extraDestinations,
        notify = notify,
    )
    // A false result leaves the back stack unchanged, so this screen stays open.
    if (ok) nav.popBackStack()
}
