/*
 * Builds the composable column bodies for the announcement-request and inbox screens, turning list
 * events into writes on caller-owned MutableState holders. The callbacks left as empty lambdas do
 * nothing.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/**
 * state.value is read inside the returned lambda, so composition tracks it and recomposes on
 * change; picking approve or decline stores that request as its target.
 */
internal fun announcementRequestsScreenBody(
  title: String,
  state: MutableState<GymUiState>,
  approveTarget: MutableState<GymAnnouncementRequest?>,
  declineTarget: MutableState<GymAnnouncementRequest?>,
): @Composable ColumnScope.() -> Unit = {
  AnnouncementList(
    state.value,
    title,
    { approveTarget.value = it },
    { declineTarget.value = it },
    { },
  )
}

/**
 * Choosing a thread stores its id in selectedThread; the unread filter is read, never written.
 */
internal fun inboxScreenBody(
  title: String,
  state: MutableState<GymUiState>,
  showUnreadOnly: MutableState<Boolean>,
  selectedThread: MutableState<String?>,
): @Composable ColumnScope.() -> Unit = {
  InboxContent(
    state.value,
    title,
    showUnreadOnly.value,
    { },
    { selectedThread.value = it },
    { },
  )
}
