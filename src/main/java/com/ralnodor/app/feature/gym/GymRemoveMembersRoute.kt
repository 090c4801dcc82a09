package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * Navigation route for removing members from a gym.
 */
@Serializable
data class GymRemoveMembersRoute(val gymId: String)
