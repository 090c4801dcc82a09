/*
 * Identifies a running session by its id within the session UI.
 */
package com.ralnodor.app.feature.prs.ui.sessions

internal data class RunningSessionState(val id: String) : SessionUiMarker {
    override fun toString(): String = "Running(id=$id)"
}
