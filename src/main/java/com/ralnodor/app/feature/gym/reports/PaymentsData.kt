/*
 * Fetches a gym's payments report for a date range. It calls the gym_payments_report database
 * function through Supabase Postgrest and decodes the JSON reply into PaymentsReport.
 */
package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object PaymentsData {
    suspend fun fetchReport(gymId: String, from: LocalDate, to: LocalDate): PaymentsReport {
        val raw = Backend.client.postgrest.rpc(
            "gym_payments_report",
            buildJsonObject {
                put("p_gym_id", gymId)
                // Both dates are sent as ISO-8601 text from LocalDate.toString.
                put("p_from", from.toString())
                put("p_to", to.toString())
            },
        ).data
        return GymSerialization.json.decodeFromString<PaymentsReport>(raw)
    }
}
