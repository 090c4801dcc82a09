package com.ralnodor.app.feature.social.waivers

/**
 * One roster row. email and phone may be null, so callers handle missing contacts.
 */
data class WaiverRosterEntry(
    val userId: String,
    val role: String,
    val status: String,
    val name: String,
    val lastName: String,
    val email: String?,
    val phone: String?,
    val hasProfile: Boolean,
) {
    /** The roster's order: by last name (the full name when there is none), then name, ignoring case. */
    val sortKey: String get() = "${lastName.ifBlank { name }} $name".lowercase()
}
