/*
 * Matches a raw TV part name exactly, returning null when none matches.
 */
package com.ralnodor.app.feature.social.data

object TVPartLookup {
    fun findByRaw(raw: String): TVPart? = TVPart.entries.firstOrNull { it.raw == raw }
}
