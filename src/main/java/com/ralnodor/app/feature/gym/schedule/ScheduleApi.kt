package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate

/**
 * Every call takes a nullable token and returns Any, so callers must cast each result themselves.
 */
interface ScheduleApi {
	suspend fun fetchDaySchedule(token: String?, date: LocalDate, page: Int): Any
	suspend fun bookAppointment(token: String?, appointmentId: String, slotId: String, paid: Boolean): Any
	suspend fun cancelBooking(token: String?, appointmentId: String): Any
	suspend fun checkIn(token: String?, bookingId: String, code: String): Any
	suspend fun joinWaitlist(token: String?, slotId: String, name: String): Any
	suspend fun fetchMyBookings(token: String?, sessionId: String): Any
	/**
	 * Unlike bookAppointment, paid may be null here, and productId is optional.
	 */
	suspend fun createAppointment(token: String?, coachId: String, start: String, paid: Boolean?, productId: String?): Any
	suspend fun cancelAppointment(token: String?, appointmentId: String): Any
	suspend fun fetchCoachAvailability(token: String?, coachId: String): Any
	suspend fun submitFeedback(token: String?, totalItems: String, field: String): Any
	suspend fun fetchMonthAvailability(token: String?, date: LocalDate, page: Int): Any
	suspend fun fetchBookingPage(token: String?, totalItems: Int): Any
}
