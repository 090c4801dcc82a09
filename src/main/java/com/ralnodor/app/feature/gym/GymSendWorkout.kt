/*
 * Carries a required workout id with optional gym and group ids that default to null when omitted.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymSendWorkout(val workoutId: String, val gymId: String? = null, val groupId: String? = null)
