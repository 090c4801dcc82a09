/*
 * Turns the latest log announcement into a toast, once per announcement id: a personal best shows
 * the metric name and its value formatted for the given unit system, and any other result shows a
 * plain saved message.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.prs.data.LogAnnouncement
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

internal fun showAnnouncementToast(
    system: PerformanceUnitSystem,
    announcement: State<LogAnnouncement?>,
    lastAnnouncementId: MutableState<String?>,
    toast: MutableState<PrsToast?>,
) {
    val a = announcement.value ?: return
    // Remembering the id before building the toast means a repeated announcement is ignored.
    if (a.id == lastAnnouncementId.value) return
    lastAnnouncementId.value = a.id
    val r = a.result
    val metric = r.entry.metric
    toast.value = if (r.isPersonalBest) {
        PrsToast(
            a.id,
            "New PB \u00b7 ${metric.displayName} ${PerformanceFormatter.formatMetric(r.entry.value, metric, system)}",
            isPr = true,
        )
    } else {
        PrsToast(a.id, "Saved ${metric.displayName}", isPr = false)
    }
}
