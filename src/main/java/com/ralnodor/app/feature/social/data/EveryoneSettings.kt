/*
 * Serializable settings holding an everyone_on flag and a joined count, which default to false and
 * zero when missing.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EveryoneSettings(
    @SerialName("everyone_on") val everyoneOn: Boolean = false,
    val joined: Int = 0,
)
