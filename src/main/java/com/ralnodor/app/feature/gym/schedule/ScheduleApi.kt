package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate

/**
 * Every call takes the gym id first; [ScheduleServer] sends each one as a named RPC.
 */
interface ScheduleApi {
	suspend fun schedule(gymId: String, from: LocalDate?, days: Int): GymSchedule
	suspend fun staffBook(gymId: String, senderId: String, targetId: String, isWaitReq: Boolean): String
	suspend fun roster(gymId: String, sessionId: String): ClassRoster
	suspend fun checkIn(gymId: String, sessionId: String, reason: String?)
	suspend fun joinWaitlist(gymId: String, senderId: String, timeTag: String)
	suspend fun fetchMyBookings(id: String, reqId: String)
	/**
	 * Unlike staffBook, the flags may be null here, and sessionId is optional.
	 */
	suspend fun createAppointment(gymId: String, appointmentId: String, memberId: String?, bookerId: Boolean?, sessionId: String?)
	suspend fun book(gymId: String, sessionId: String): BookResult
	suspend fun fetchCoachAvailability(gymId: String, sessionId: String)
	suspend fun submitFeedback(gymId: String, bookingId: String, memberId: String)
	suspend fun openings(gymId: String, day: LocalDate?, durationDays: Int): PtOpenings
	suspend fun appointments(gymId: String, days: Int): AppointmentList
}
