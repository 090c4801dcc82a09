/*
 * Records a selected subject: it sets the cached key (null included), loads the subject's data
 * without forcing and adds its id to the attempted set.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete

internal suspend fun onSubjectSelected(
    subject: PerformanceAthlete?,
    lastSubjectId: MutableState<String?>,
    search: MutableState<String>,
    attempted: MutableState<Set<String>>,
) {
    PerformanceFeature.cachedKey = subject?.athleteId
    val sid = subject?.athleteId ?: return
    // Search text is cleared only when switching from one subject to another, not on the first
    // selection.
    if (lastSubjectId.value != null && lastSubjectId.value != sid) {
        search.value = ""
    }
    lastSubjectId.value = sid
    PerformanceStore.instance.load(sid, force = false)
    attempted.value = attempted.value + sid
}
