package com.ralnodor.app.feature.prs.ui.sessions

/** Where the session sheet is: starting, running one session, none running, or handing off to a tool. */
sealed interface SessionRoute

data object StartRoute : SessionRoute

data class RunningRoute(val sessionId: String) : SessionRoute

data object NoSessionRoute : SessionRoute

/** A lifting tool opened from the running session; [tool] is handed to the router's openTool. */
data class ToolRoute(val tool: Any) : SessionRoute
