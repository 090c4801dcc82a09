package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The desk calls the sell screen makes beside those of [DeskServerImpl]. */
object DeskServer {
    /**
     * Adds a guest at the desk. With a [signature], the guest also signs the gym's current waiver,
     * [adult] confirming they are of age. Blank optional fields go out as JSON null.
     */
    suspend fun addGuest(
        gymId: String, firstName: String, lastName: String, email: String?, phone: String?,
        dateOfBirth: String?, notes: String?, signature: String?, adult: Boolean,
    ): Guest {
        fun opt(value: String?) = value?.trim()?.takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it) } ?: JsonNull
        val id = rpcCall("add_guest", buildJsonObject {
            put("p_gym_id", gymId)
            put("p_first_name", firstName.trim())
            put("p_last_name", lastName.trim())
            put("p_email", opt(email))
            put("p_phone", opt(phone))
            put("p_source", JsonNull)
            put("p_date_of_birth", opt(dateOfBirth))
            put("p_notes", opt(notes))
        }).trim().trim('"')
        val waiver = if (signature != null) fetchWaiver(gymId) else null
        if (signature != null && waiver != null) {
            rpcCall("sign_guest_waiver", buildJsonObject {
                put("p_guest_id", id)
                put("p_document_id", waiver.id)
                put("p_signed_name", signature)
                put("p_adult", adult)
            })
        }
        return Guest(
            id = id, firstName = firstName.trim(), lastName = lastName.trim(),
            email = email?.trim()?.ifEmpty { null }, phone = phone?.trim()?.ifEmpty { null },
            waiverSigned = waiver != null,
        )
    }

    /** Marks the appointment paid by [saleId]. */
    suspend fun tickAppointment(gymId: String, appointmentId: String, saleId: String) {
        rpcCall("set_appointment", buildJsonObject {
            put("p_appointment", appointmentId)
            put("p_sale_id", saleId)
        })
    }
}
