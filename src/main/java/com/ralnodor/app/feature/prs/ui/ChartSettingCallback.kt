package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.WeightUnit

/**
 * [kind] selects the setting: 0 stores a weight unit in [state], 1 saves the chart style
 * for the metric key held in [state], anything else stores an integer in [state].
 */
internal fun ChartSettingCallback(
    haptic: HapticHelper,
    state: MutableState<Any?>,
    kind: Int,
): (Any?) -> Unit = { value ->
    when (kind) {
        0 -> {
            // Each branch casts value directly, so a mismatched type throws here.
            val unit = value as WeightUnit
            haptic.performHaptic(4)
            state.value = unit
        }
        1 -> {
            val style = value as PerformanceChartStyle
            haptic.performHaptic(4)
            // For kind 1, state must already hold the metric key; it is read, never written.
            val metricKey = state.value as String
            AppContainer.prefs.setString(CalendarUtils.concatTwo("performanceChartStyle.", metricKey), style.raw)
        }
        else -> {
            val tab = value as Int
            haptic.performHaptic(4)
            state.value = tab
        }
    }
}
