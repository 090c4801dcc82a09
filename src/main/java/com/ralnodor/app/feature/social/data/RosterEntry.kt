/*
 * Holds one roster member's role, status and contact details, and derives a display name.
 */
package com.ralnodor.app.feature.social.data

data class RosterEntry(val userId: String, val role: String, val status: String,
    val firstName: String, val lastName: String,
    val email: String?, val phone: String?, val hasProfile: Boolean) {
    /**
     * Trimming drops the stray space when one name is blank; both blank gives "Details not filled
     * in".
     */
    val fullName: String
        get() = "$firstName $lastName".trim().ifEmpty { "Details not filled in" }
}
