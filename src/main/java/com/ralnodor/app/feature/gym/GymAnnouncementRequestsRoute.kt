/*
 * Wraps a single gym id in a kotlinx-serializable data class, visible only within this module.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
internal data class GymAnnouncementRequestsRoute(val gymId: String)
