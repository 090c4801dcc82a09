package com.ralnodor.app.feature.prs.ui.sessions

/**
 * The session sheet's close actions, which capture nothing. Kind 1 is the list's back, 2 the
 * running session's close, 3 the summary's done and 4 the loading screen's cancel; each closes
 * the sheet.
 */
internal class SessionFlowAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> SessionFlowState.close()
        }
    }
}
