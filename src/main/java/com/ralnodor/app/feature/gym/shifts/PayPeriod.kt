/*
 * Serializable pay period with from and to strings and a closed flag.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.serialization.Serializable

@Serializable
data class PayPeriod(
    val from: String = "",
    val to: String = "",
    val closed: Boolean = false,
)
