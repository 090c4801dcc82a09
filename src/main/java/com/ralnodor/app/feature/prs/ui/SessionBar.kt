package com.ralnodor.app.feature.prs.ui

/** One session's bar in [MetricBarsDrawer]: its [rank] among the sessions, 1 for the best. */
class SessionBar(val rank: Int)
