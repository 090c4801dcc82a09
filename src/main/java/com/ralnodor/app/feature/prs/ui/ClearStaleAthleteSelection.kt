package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.prs.data.PerformanceState

internal fun clearStaleAthleteSelection(
    selectedAthleteId: MutableState<String?>,
    access: State<PerformanceState>,
) {
    val sel = selectedAthleteId.value ?: return
    // Until the coached list has loaded, keep the selection rather than clear it against an
    // incomplete list.
    if (!access.value.coachedLoaded) return
    // Drop a selection that is no longer among the coached athletes.
    val valid = access.value.coached.any { it.athleteId == sel }
    if (!valid) selectedAthleteId.value = null
}
