/*
 * Implements MeasurementRepository by calling named Supabase RPCs and reading back raw JSON text.
 * Every call goes through rpc, which runs on the IO dispatcher. Loading turns a response object
 * into a MeasurementList with rows sorted newest first. Saving and deleting send argument objects
 * and ignore the response.
 */
package com.ralnodor.app.feature.gym.measurements

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Supabase-backed [MeasurementRepository] that calls the measurement RPCs.
 */
object MeasurementsServer : MeasurementRepository {

    override suspend fun deleteMeasurement(id: String?) {
        // The id is put as given, without the trimming toJsonPrimitive applies.
        rpc("delete_measurement", buildJsonObject { put("p_id", id) })
    }

    override suspend fun loadMeasurements(gymId: String?, userId: String?): MeasurementList {
        val text = rpc("member_measurement_list", buildJsonObject {
            put("p_gym_id", gymId)
            // Only the user id is blank-trimmed to JSON null; gymId is sent as given.
            put("p_user_id", userId.toJsonPrimitive())
        })
        // A response that is not a JSON object throws here rather than yielding an empty list.
        val root = GymSerialization.json.parseToJsonElement(text) as JsonObject
        // A missing or non-array "rows" gives an empty list.
        val rows = (root["rows"] as? JsonArray) ?: emptyList()
        val measurements = rows.mapNotNull { element ->
            val row = element as? JsonObject ?: return@mapNotNull null
            // A field is included only when its key parses as a number, so absent columns never
            // appear as zero.
            val values = MeasureField.entries.mapNotNull { field ->
                MeasurementList.parseDouble(row[field.key])?.let { field to it.toDouble() }
            }.toMap()
            // Blood pressure is rounded to whole numbers (120.6 becomes 121), and blank notes or
            // recorder become null.
            Measurement(
                id = MeasurementList.primitiveContent(row["id"]).orEmpty(),
                measuredOn = MeasurementList.primitiveContent(row["measured_on"]).orEmpty().take(10),
                values = values,
                bpSystolic = MeasurementList.parseDouble(row["bp_systolic"])?.let { Math.round(it.toDouble()).toInt() },
                bpDiastolic = MeasurementList.parseDouble(row["bp_diastolic"])?.let { Math.round(it.toDouble()).toInt() },
                notes = MeasurementList.primitiveContent(row["notes"])?.takeIf { it.isNotBlank() },
                recordedBy = MeasurementList.primitiveContent(row["recorded_by"])?.takeIf { it.isNotBlank() },
            )
        }.sortedWith(compareByDescending(Measurement::measuredOn))

        // Sorting compares measuredOn as strings, which orders ISO yyyy-MM-dd dates
        // chronologically. "today" falls back to the device date when the server omits it. canEdit
        // is true only when can_edit reads as boolean true; a missing value gives false.
        return MeasurementList(
            userId = MeasurementList.primitiveContent(root["user_id"]).orEmpty(),
            name = MeasurementList.primitiveContent(root["name"])?.takeIf { it.isNotBlank() },
            canEdit = (root["can_edit"] as? JsonPrimitive)?.booleanOrNull == true,
            today = MeasurementList.primitiveContent(root["today"])?.take(10) ?: LocalDate.now().toString(),
            rows = measurements,
        )
    }

    override suspend fun saveMeasurement(
        gymId: String?,
        userId: String?,
        id: String?,
        measuredOn: String?,
        values: Values,
        notes: String?,
    ) {
        rpc("save_measurement", buildJsonObject {
            put("p_gym_id", gymId)
            put("p_user_id", userId)
            // A blank or null id becomes JSON null, and so do blank notes below.
            put("p_id", id.toJsonPrimitive())
            put("p_measured_on", measuredOn)
            put("p_values", buildJsonObject {
                // Blood-pressure keys are left out entirely when null, rather than sent as null.
                values.values.forEach { (field, value) -> put(field.key, value) }
                values.systolic?.let { put("bp_systolic", it) }
                values.diastolic?.let { put("bp_diastolic", it) }
            })
            put("p_notes", notes.toJsonPrimitive())
        })
    }

    suspend fun myMeasurementCount(gymId: String?): Int {
        val text = rpc("my_measurement_count", buildJsonObject { put("p_gym_id", gymId) })
        // Surrounding whitespace and quotes are stripped, then any fraction is truncated:
        // "\"3.7\"" gives 3. Unparseable text gives 0.
        return text.trim().trim('"').toDoubleOrNull()?.toInt() ?: 0
    }

    /**
     * Returns the response body as text; callers parse it themselves.
     */
    private suspend fun rpc(name: String, args: JsonObject): String = withContext(Dispatchers.IO) {
        Backend.client.postgrest.rpc(name, args).data
    }

    /**
     * Trims the value first, so "  " becomes JsonNull and " a " becomes "a".
     */
    private fun String?.toJsonPrimitive(): JsonPrimitive =
        this?.trim()?.takeIf { it.isNotEmpty() }?.let(::JsonPrimitive) ?: JsonNull
}
