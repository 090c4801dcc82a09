/*
 * A module-internal serializable value that carries only a gym id.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
internal data class GymAnnouncementsRoute(val gymId: String)
