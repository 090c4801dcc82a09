/*
 * Lists the two screens a session presenter can show: Start and Running.
 */
package com.ralnodor.app.feature.prs.ui.sessions

class SessionPresenter {
    enum class Screen {
        Start,
        Running,
    }
}
