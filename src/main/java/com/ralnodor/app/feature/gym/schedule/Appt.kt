/*
 * Holds one coach appointment with a person, with its start time, length in minutes, status,
 * optional price in cents and payment fields.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.Instant

data class Appt(
	val id: String,
	val coachId: String,
	val coachName: String,
	val person: Person,
	val start: Instant,
	val minutes: Int,
	val status: String = "booked",
	val product: String?,
	val cents: Long?,
	val paid: Boolean = false,
	val productId: String?,
	val saleId: String? = null,
)
