/*
 * Refreshes the session store, force-reloads the subject's data if there is one, and only then
 * clears the refreshing flag, so the flag stays set across both suspending calls.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete

internal suspend fun refreshPerformanceData(subject: PerformanceAthlete?, refreshing: MutableState<Boolean>) {
    PrsSessionStore.refresh(true)
    if (subject != null) {
        PerformanceStore.instance.load(subject.athleteId, force = true)
    }
    refreshing.value = false
}
