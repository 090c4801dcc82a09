package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PrsSessionStore

/** Refreshes the session store, then marks the picker as refreshed. */
internal suspend fun refreshAthletes(refreshed: MutableState<Boolean>) {
  PrsSessionStore.refresh(false)
  // Set only after the refresh returns; if it throws, the flag stays false.
  refreshed.value = true
}
