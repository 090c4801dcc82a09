/*
 * Two suspend helpers for a sheet. One clears the saved keys, the PB flag and any error. The other
 * reloads performance data only for an athlete the current session coaches.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete

private suspend fun resetSheetState(
	savedKeys: MutableState<Set<String>>,
	savedPB: MutableState<Boolean>,
	saveError: MutableState<String?>,
) {
	savedKeys.value = emptySet()
	savedPB.value = false
	saveError.value = null
}

private suspend fun loadCoachedAthlete(athlete: PerformanceAthlete?) {
	athlete?.takeIf { PrsSessionStore.session.value.isCoached(it.athleteId) }
		?.let { PerformanceStore.load(it.athleteId, false) }
}
