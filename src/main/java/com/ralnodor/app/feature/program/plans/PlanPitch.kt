package com.ralnodor.app.feature.program.plans

import android.net.Uri
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * What a creator sends when they enquire about selling a plan.
 */
data class PlanPitch(
    val name: String,
    val email: String,
    val coaching: String,
    val link: String,
    val planName: String,
    val trains: String,
    val weeks: Int,
    val daysPerWeek: Int,
    val equipment: String,
    val audience: String,
    val written: String,
    val price: String,
    val more: String,
    val isOwnWork: Boolean,
) {
    /** Subject line of the pitch e-mail. */
    private fun mailtoSubject(): String = "Sell a plan on ExampleFit: ${planName.trim()}"

    /** Each field's label, value and the most characters it may take in the body. */
    private fun bodyLines(): List<Triple<String, String, Int>> =
        listOf(
            Triple("Name", name, 80),
            Triple("Email", email, 254),
            Triple("What they coach", coaching, 500),
            Triple("Instagram or website", link, 200),
            Triple("Plan name", planName, 80),
            Triple("What it trains", trains, 500),
            Triple("Weeks", weeks.toString(), 4),
            Triple("Days a week", daysPerWeek.toString(), 4),
            Triple("Equipment", equipment, 300),
            Triple("Who it's for", audience, 300),
            Triple("Written yet", written, 20),
            Triple("Price in mind", price, 40),
            Triple("Anything else", more, 1500),
        )

    /**
     * Builds the mailto: link for this pitch. Each value is trimmed and cut to its limit, and
     * blank fields are left out of the body.
     */
    fun buildMailtoUri(): Uri {
        // Uri.parse does not encode, so the subject's spaces and colon are encoded here before
        // going into the query.
        val encodedSubject = Uri.encode(mailtoSubject())
        // Lines keep the order of bodyLines. Trimming comes before take, so leading spaces don't
        // use up a field's limit. Weeks and days are never blank, since even 0 gives "0".
        val body =
            bodyLines()
                .mapNotNull { (label, value, limit) ->
                    val clean = value.trim().take(limit)
                    // A field of only spaces, such as "  ", trims to empty and is dropped with its
                    // label.
                    if (clean.isEmpty()) null else "$label: $clean"
                }.joinToString("\n")
        // Encoding the body turns newlines into %0A, and stops an & or = typed in a value from
        // starting another parameter.
        return Uri.parse("mailto:info@examplefit.example?subject=$encodedSubject&body=${Uri.encode(body)}")
    }

    /** This pitch as a JSON object. */
    fun toJson(): JsonObject =
        JsonObject(
            mapOf(
                "name" to JsonPrimitive(name.trim()),
                "email" to JsonPrimitive(email.trim()),
                "coaching" to JsonPrimitive(coaching.trim()),
                "link" to JsonPrimitive(link.trim()),
                "plan_name" to JsonPrimitive(planName.trim()),
                "trains" to JsonPrimitive(trains.trim()),
                "weeks" to JsonPrimitive(weeks),
                "days_per_week" to JsonPrimitive(daysPerWeek),
                "equipment" to JsonPrimitive(equipment.trim()),
                "audience" to JsonPrimitive(audience.trim()),
                "written" to JsonPrimitive(written),
                "price" to JsonPrimitive(price.trim()),
                "more" to JsonPrimitive(more.trim()),
                "own_work" to JsonPrimitive(isOwnWork),
            ),
        )
}
