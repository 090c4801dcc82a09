/*
 * Maps a style id string to the PerfStyle with that id, or null.
 */
package com.ralnodor.app.feature.social.data

object PerfStyleLookup {
    fun findStyleById(id: String?): PerfStyle? = PerfStyle.entries.firstOrNull { it.id == id }
}
