package com.ralnodor.app.feature.prs.ui.sessions

/** The running session's entry state, under the name the session actions read it by. */
typealias SessionEntryController = SessionInputState
