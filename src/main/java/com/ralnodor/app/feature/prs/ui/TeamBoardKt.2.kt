package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.backend.PendingCallbacks

/**
 * Unlike refreshReload, the first load passes silent = false.
 */
private suspend fun initialReload(
	access: State<ReloadTarget>,
	loadedKey: MutableState<String?>,
	metricKey: MutableState<String?>,
) = reload(
	access = access,
	loadedKey = loadedKey,
	metricKey = metricKey,
	silent = false,
)

private suspend fun refreshReload(
	access: State<ReloadTarget>,
	loadedKey: MutableState<String?>,
	metricKey: MutableState<String?>,
	refreshing: MutableState<Boolean>,
) {
	reload(
		access = access,
		loadedKey = loadedKey,
		metricKey = metricKey,
		silent = true,
	)
	// Cleared only after the silent reload returns, so the refreshing flag stays set for the whole
	// reload.
	refreshing.value = false
}

private suspend fun pollPendingCallbacks() {
	// Only polls when a poll handler has been installed.
	PendingCallbacks.poll?.invoke(15_000L)
}
