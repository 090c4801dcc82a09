package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.RouteRegistrar
import com.ralnodor.app.feature.calendar.CalendarNavAction
import com.ralnodor.app.feature.prs.PRMetricNavigator
import com.ralnodor.app.feature.prs.PrsInitAction

/**
 * The callbacks the PRs screen uses to open the other screens.
 */
public class PrsOpenActions(
    @JvmField val metricAction: PRMetricNavigator,
    @JvmField val teamBoardAction: RouteRegistrar,
    @JvmField val sessionsAction: CalendarNavAction,
    @JvmField val scoresAction: CalendarNavAction,
    @JvmField val percentAction: PrsInitAction,
    @JvmField val platesAction: PrsInitAction,
    @JvmField val timerAction: PrsInitAction,
)
