package com.ralnodor.app.feature.prs.ui.sessions

import kotlinx.coroutines.flow.StateFlow

/** The session sheet's screen as the router reads it: [SessionScreenState]'s, null while closed. */
object SessionFlowState {
    @Suppress("UNCHECKED_CAST")
    val screen: StateFlow<SessionPresenter.Screen?>
        get() = SessionScreenState.screen as StateFlow<SessionPresenter.Screen?>

    /** Closes the sheet. */
    fun close() {
        SessionScreenState.mutableScreen.value = null
    }
}
