package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.ui.HapticHelper

/**
 * The session menu's Resume Session (the shared action class's slot [kind] 12): the menu
 * ([menuOpen]) closes, [session] runs again (its end is cleared) with a tap of feedback from
 * [haptics], then [onStarted] follows.
 */
class MeasurementAction(
    private val session: PerformanceSession,
    private val haptics: HapticHelper,
    private val onStarted: Function0<*>,
    private val menuOpen: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        PerformanceSessionStore.saveSession(session.copy(endedAtText = null))
        haptics.performHaptic(3)
        onStarted.invoke()
    }
}
