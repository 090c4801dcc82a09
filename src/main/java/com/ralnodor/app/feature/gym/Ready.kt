/*
 * GymMarker variant that carries a GymProfile.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymProfile

data class Ready(val profile: GymProfile) : GymMarker
