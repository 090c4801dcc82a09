package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.RouteRegistrar
import com.ralnodor.app.feature.calendar.CalendarNavAction
import com.ralnodor.app.feature.prs.PRMetricNavigator
import com.ralnodor.app.feature.prs.PrsInitAction

/**
 * The callbacks the PRs screen uses to open the other screens.
 */
public class PrsOpenActions(
    val openMetric: PRMetricNavigator,
    val openTeamBoard: RouteRegistrar,
    val openSessions: CalendarNavAction,
    val openScores: CalendarNavAction,
    val openPercent: PrsInitAction,
    val openPlates: PrsInitAction,
    val openTimer: PrsInitAction,
)
