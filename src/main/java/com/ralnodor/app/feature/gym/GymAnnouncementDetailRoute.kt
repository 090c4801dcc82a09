/*
 * Serializable value pairing two required ids, one for a gym and one for an announcement.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymAnnouncementDetailRoute(val gymId: String, val announcementId: String)
