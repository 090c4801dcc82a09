/*
 * Maps raw text to an RxGender by its trimmed, lowercased raw value, giving null when none
 * matches.
 */
package com.ralnodor.app.data.model

object RxGenderParser {
    fun fromRaw(s: String?): RxGender? {
        val n = s?.trim()?.lowercase()
        return RxGender.entries.firstOrNull { it.raw == n }
    }
}
