package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.Z_2
import androidx.compose.foundation.f
import androidx.compose.runtime.h
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.l0_2
import androidx.compose.ui.focus.b
import androidx.compose.ui.focus.p_2
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import kotlinx.coroutines.delay

private suspend fun scrollToLoggerTop(
    model: SessionInputState,
    scroll: Z_2,
    loggerTop: c0_2
) {
    // Scrolls only when loggedSets.h() is positive. With no sets the position is left alone.
    if (model.loggedSets.h() > 0) {
        Z_2.f(scroll, (loggerTop as l0_2).h())
    }
}

private suspend fun activateStores() {
    PerformanceStore.activate()
    PerformanceSessionStore.flushIfSignedIn()
}

private suspend fun clearLastResultAfterDelay(
    model: SessionInputState
) {
    if (model.lastResult.value != null) {
        // A result stays visible for 2.5 seconds. A null result returns at once without waiting.
        delay(2500L)
        model.lastResult.value = null
    }
}

private fun updateTargetSelection(
    model: SessionInputState,
    target: PerformanceMetric?,
    system: PerformanceUnitSystem
) {
    // Input style is updated only when the target key differs. The same key, or null to null, does
    // nothing.
    if (model.lastSessionId != target?.key) {
        model.lastSessionId = target?.key
        model.updateInputStyle(target, system)
    }
}

private suspend fun requestFocusAfterDelay(
    focusRequest: MutableState<Int>,
    focus: p_2
) {
    // Zero or negative means no focus was requested, so nothing waits.
    if (focusRequest.value <= 0) {
        return
    }
    delay(500L)
    // Any exception from the focus call is discarded.
    runCatching { focus.b() }
}
