/*
 * Serializable gym id plus an optional demo string; leaving out demo makes it null.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable
data class GymBrandingRoute(val gymId: String, val demo: String? = null)
