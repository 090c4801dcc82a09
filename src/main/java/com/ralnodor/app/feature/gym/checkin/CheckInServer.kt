package com.ralnodor.app.feature.gym.checkin

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Thin PostgREST calls for gym check-in. Each maps to one RPC and decodes the
 * rows it returns.
 */
object CheckInServer {

    /** Visits recorded at the gym today. */
    suspend fun today(gymId: String): List<TodayVisit> {
        // The response body is decoded as a JSON array of visits; an empty array gives an empty
        // list.
        val rows = Backend.client.postgrest.rpc(
            "gym_visits_today",
            buildJsonObject { put("p_gym_id", gymId) },
        )
        return GymSerialization.json.decodeFromString(rows.data)
    }

    /** Null when the RPC returns no row. */
    suspend fun status(gymId: String): CheckInStatus? {
        val rows = Backend.client.postgrest.rpc(
            "my_check_in",
            buildJsonObject { put("p_gym_id", gymId) },
        )
        // The RPC answers with a row array; only the first row is used, and an empty array gives
        // null.
        return GymSerialization.json.decodeFromString<List<CheckInStatus>>(rows.data).firstOrNull()
    }

    /** Check-in with a door code; throws [CheckInFailure] when no row comes back. */
    suspend fun door(code: String): DoorCheckIn {
        val rows = Backend.client.postgrest.rpc(
            "check_in_at_door",
            buildJsonObject { put("p_code", code) },
        )
        // An empty row array throws CheckInFailure; rows after the first are ignored.
        return GymSerialization.json.decodeFromString<List<DoorCheckIn>>(rows.data)
            .firstOrNull() ?: throw CheckInFailure("No answer from the server. Try again.")
    }

    /** Check-in of a member by the front desk; throws [CheckInFailure] when no row comes back. */
    suspend fun desk(gymId: String, userId: String): DeskCheckIn {
        val rows = Backend.client.postgrest.rpc(
            "desk_check_in",
            buildJsonObject {
                put("p_gym_id", gymId)
                put("p_user_id", userId)
            },
        )
        // Same rule as door: no row throws, and only the first row counts.
        return GymSerialization.json.decodeFromString<List<DeskCheckIn>>(rows.data)
            .firstOrNull() ?: throw CheckInFailure("No answer from the server. Try again.")
    }

    /** The gym's visits over the last [days] days. */
    suspend fun report(gymId: String, days: Int): VisitsReport {
        val rows = Backend.client.postgrest.rpc(
            "gym_visits_report",
            buildJsonObject {
                put("p_gym_id", gymId)
                put("p_days", days)
            },
        )
        // Decoded as a single object, unlike the others; a row array here fails to decode and
        // throws.
        return GymSerialization.json.decodeFromString<VisitsReport>(rows.data)
    }
}
