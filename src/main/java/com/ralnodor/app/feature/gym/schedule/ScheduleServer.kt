package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.feature.gym.GymSerialization
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Server-backed [ScheduleApi]. Each function sends one named RPC with a JSON parameter object;
 * functions that return data decode the raw response with [GymSerialization.json].
 * Each call is dispatched on `Dispatchers.IO`.
 */
object ScheduleServer : ScheduleApi {

    /**
     * Sends pt_openings and decodes the raw body into PtOpenings; a body that does not match the
     * type makes decodeFromString throw, and that exception reaches the caller.
     */
    override suspend fun openings(gymId: String, day: LocalDate?, durationDays: Int): PtOpenings =
        GymSerialization.json.decodeFromString<PtOpenings>(
            rpc(
                "pt_openings",
                buildJsonObject {
                    put("p_gym_id", gymId)
                    // A null day is sent as an explicit JSON null rather than leaving the key out;
                    // otherwise the date goes as its ISO-8601 text from LocalDate.toString, in
                    // yyyy-MM-dd form.
                    put("p_from", day?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
                    put("p_days", durationDays)
                },
            ),
        )

    /**
     * The result comes from a plain substring test on the raw response: any body containing
     * "waitlist" anywhere yields "waitlist", and every other body, including an empty one, yields
     * "booked". senderId travels as p_session and targetId as p_user_id.
     */
    override suspend fun staffBook(gymId: String, senderId: String, targetId: String, isWaitReq: Boolean): String =
        if (rpc(
                "staff_book_class",
                buildJsonObject { put("p_session", senderId); put("p_user_id", targetId); put("p_over", isWaitReq) },
            ).contains("waitlist")) "waitlist" else "booked"

    override suspend fun roster(gymId: String, sessionId: String): ClassRoster =
        GymSerialization.json.decodeFromString<ClassRoster>(rpc("class_roster", buildJsonObject { put("p_session", sessionId) }))

    override suspend fun checkIn(gymId: String, sessionId: String, reason: String?) {
        // The note is trimmed before the blank check, so "  late " is sent as "late" and "   "
        // becomes null; the response body is discarded.
        rpc(
            "cancel_class_session",
            // Blank notes are sent as null.
            buildJsonObject { put("p_session", sessionId); put("p_note", reason?.trim()?.takeIf { it.isNotEmpty() }) },
        )
    }

    /**
     * Sends book_appointment with senderId as p_coach_id and timeTag passed through unchanged as
     * p_starts_at.
     */
    override suspend fun joinWaitlist(gymId: String, senderId: String, timeTag: String) {
        rpc(
            "book_appointment",
            buildJsonObject {
                put("p_gym_id", gymId); put("p_coach_id", senderId); put("p_starts_at", timeTag)
                // The cast selects the String? overload of put, so p_user_id is written as JSON
                // null.
                put("p_user_id", (null as String?))
            },
        )
    }

    /**
     * Sends cancel_appointment keyed only by reqId and ignores the response.
     */
    override suspend fun fetchMyBookings(id: String, reqId: String) {
        rpc("cancel_appointment", buildJsonObject { put("p_appointment", reqId) })
    }

    /**
     * Nullable arguments become JSON null: memberId goes as p_status, bookerId as p_paid and
     * sessionId as p_sale_id.
     */
    override suspend fun createAppointment(gymId: String, appointmentId: String, memberId: String?, bookerId: Boolean?, sessionId: String?) {
        rpc(
            "set_appointment",
            buildJsonObject { put("p_appointment", appointmentId); put("p_status", memberId); put("p_paid", bookerId); put("p_sale_id", sessionId) },
        )
    }

    /**
     * The book_class response is decoded into BookResult, whereas staffBook only inspects the raw
     * text.
     */
    override suspend fun book(gymId: String, sessionId: String): BookResult =
        GymSerialization.json.decodeFromString<BookResult>(rpc("book_class", buildJsonObject { put("p_session", sessionId) }))

    /**
     * Sends cancel_class_booking for sessionId and ignores the response.
     */
    override suspend fun fetchCoachAvailability(gymId: String, sessionId: String) {
        rpc("cancel_class_booking", buildJsonObject { put("p_session", sessionId) })
    }

    /**
     * memberId is sent as the p_status value for the booking.
     */
    override suspend fun submitFeedback(gymId: String, bookingId: String, memberId: String) {
        rpc("set_class_booking", buildJsonObject { put("p_booking", bookingId); put("p_status", memberId) })
    }

    /**
     * Uses the same p_from and p_days shape as openings, with a null from becoming JSON null.
     */
    override suspend fun schedule(gymId: String, from: LocalDate?, days: Int): GymSchedule =
        GymSerialization.json.decodeFromString<GymSchedule>(
            rpc(
                "gym_schedule",
                buildJsonObject { put("p_gym_id", gymId); put("p_from", from?.let { JsonPrimitive(it.toString()) } ?: JsonNull); put("p_days", days) },
            ),
        )

    /**
     * p_from is always JSON null here, so only p_gym_id and p_days vary between calls.
     */
    override suspend fun appointments(gymId: String, days: Int): AppointmentList =
        GymSerialization.json.decodeFromString<AppointmentList>(
            rpc("gym_appointment_list", buildJsonObject { put("p_gym_id", gymId); put("p_from", null as String?); put("p_days", days) }),
        )

    /**
     * Runs the named RPC with [params] on `Dispatchers.IO` and returns the raw response body.
     */
    private suspend fun rpc(method: String, params: JsonObject): String =
        withContext(Dispatchers.IO) { com.ralnodor.app.feature.gym.schedule.rpc(method, params) }
}
