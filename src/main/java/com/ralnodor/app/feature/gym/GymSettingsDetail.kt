/*
 * Wraps a single required gym id in a data class that kotlinx.serialization can encode.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

@Serializable data class GymSettingsDetail(val gymId: String)
