/*
 * An id wrapper used as a session UI marker, printed as Summary(id=...).
 */
package com.ralnodor.app.feature.prs.ui.sessions

internal data class SummaryId(val id: String) : SessionUiMarker {
    override fun toString(): String = "Summary(id=$id)"
}
