/*
 * Serializable data holder where only gymId is required and every other field defaults to null, or
 * false for dropIn.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the encoder and decoder, using these property names as the
 * serialized keys.
 */
@Serializable
data class GymSellRoute(
    val gymId: String,
    val guestId: String? = null,
    val guestName: String? = null,
    val dropIn: Boolean = false,
    val memberId: String? = null,
    val memberName: String? = null,
    /** Member's first name. */
    val memberFirst: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val appointmentId: String? = null,
    val sessionWhen: String? = null,
)
