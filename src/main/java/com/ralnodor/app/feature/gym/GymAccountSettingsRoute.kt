/*
 * Serializable value with an optional gym id that defaults to null.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymAccountSettingsRoute(val focusGymId: String? = null)
