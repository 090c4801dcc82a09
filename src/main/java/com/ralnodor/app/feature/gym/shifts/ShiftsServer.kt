/*
 * Implements ShiftApi by turning each call into a named remote procedure call that takes a JSON
 * object of p_-prefixed parameters. Every method builds its payload and sends it through the
 * private rpc. That rpc runs the schedule package's rpc function on the IO dispatcher. The method
 * then either ignores the returned string or decodes it with GymSerialization.json into its
 * declared result type. Instants and dates are sent as their ISO-8601 toString text, and absent
 * optional values become JSON null.
 */
package com.ralnodor.app.feature.gym.shifts

import com.ralnodor.app.feature.gym.GymSerialization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate

object ShiftsServer : ShiftApi {
    override suspend fun fixShift(
        gymId: String,
        shiftId: String?,
        userId: String?,
        clockIn: Instant,
        clockOut: Instant?,
        note: String?,
    ) {
        val payload: JsonObject = buildJsonObject {
            // A null shiftId is sent as JSON null rather than left out, so the key is always
            // present.
            put("p_shift", shiftId?.let { JsonPrimitive(it) } ?: JsonNull)
            put("p_clock_in", clockIn.toString())
            put("p_clock_out", clockOut?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
            // Notes are trimmed first, and a null or whitespace-only note such as "  " goes out as
            // JSON null.
            put("p_note", note.toJsonPrimitive())
            // Gym and user are only sent when no shift id is given.
            put("p_gym_id", if (shiftId == null) JsonPrimitive(gymId) else JsonNull)
            put("p_user_id", if (shiftId == null) userId.toJsonPrimitive() else JsonNull)
        }
        rpc("fix_shift", payload)
    }

    override suspend fun deleteShift(gymId: String, shiftId: String) {
        val payload: JsonObject = buildJsonObject {
            put("p_shift", shiftId)
        }
        rpc("delete_shift", payload)
    }

    override suspend fun clockOut(gymId: String, note: String?): ClockResult {
        val payload: JsonObject = buildJsonObject {
            put("p_gym_id", gymId)
            put("p_note", note.toJsonPrimitive())
        }
        // The reply text is decoded directly into ClockResult, and a reply that does not match
        // throws from decodeFromString.
        return GymSerialization.json.decodeFromString(rpc("clock_out", payload))
    }

    override suspend fun mine(gymId: String): MyShift? {
        val payload: JsonObject = buildJsonObject {
            put("p_gym_id", gymId)
        }
        // Decoding as the nullable MyShift? lets a literal null reply become null instead of
        // failing.
        return GymSerialization.json.decodeFromString<MyShift?>(rpc("my_shift", payload))
    }

    override suspend fun shifts(gymId: String, from: LocalDate?, to: LocalDate?): GymShifts {
        val payload = buildJsonObject {
            put("p_gym_id", gymId)
            // Either date bound may be null, and is then sent as JSON null rather than as an empty
            // string.
            put("p_from", from?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
            put("p_to", to?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
        }

        val raw = rpc("gym_shifts", payload)

        return GymSerialization.json.decodeFromString(raw)
    }


    override suspend fun clockIn(gymId: String): ClockResult {
        val payload = buildJsonObject {
            put("p_gym_id", gymId)
        }

        val raw = rpc("clock_in", payload)

        return GymSerialization.json.decodeFromString(raw)
    }

    override suspend fun setStaffPin(gymId: String, pin: String) {
        val payload: JsonObject = buildJsonObject {
            put("p_gym_id", gymId)
            put("p_pin", pin)
        }
        rpc("set_staff_pin", payload)
    }

    override suspend fun closePayPeriod(gymId: String, through: LocalDate?) {
        val payload: JsonObject = buildJsonObject {
            put("p_gym_id", gymId)
            put("p_through", through?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
        }
        rpc("close_pay_period", payload)
    }

    private suspend fun rpc(function: String, payload: JsonObject): String {
        return withContext(Dispatchers.IO) {
            // The name is fully qualified because inside this object a bare rpc would resolve to
            // this private member and call itself.
            com.ralnodor.app.feature.gym.schedule.rpc(function, payload)
        }
    }

    /** The trimmed string, or [JsonNull] when it is null or empty after trimming. */
    private fun String?.toJsonPrimitive(): JsonPrimitive =
        this?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { JsonPrimitive(it) }
            ?: JsonNull
}
