package com.ralnodor.app.feature.gym.schedule

/**
 * What the team board hands back to its screen, set one by one after construction: choosing
 * another metric (opens the picker), a metric tab, a group filter (null for everyone) and opening
 * an athlete's result.
 */
class PrBoardActions {
    lateinit var onChooseMetric: Function0<Unit>
    lateinit var onTab: Function1<Any?, Unit>
    lateinit var onGroup: Function1<Any?, Unit>
    lateinit var onOpen: Function1<Any?, Unit>
}
