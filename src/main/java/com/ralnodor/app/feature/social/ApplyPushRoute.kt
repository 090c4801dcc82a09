/*
 * Applies an incoming push request at most once per distinct request value: it records the value,
 * switches the group tab, moves the week and board day to the start date, and opens chat or
 * notices based on the tab label.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.findTabByLabel
import java.time.LocalDate

fun applyPushRoute(
  pushAsk: String?,
  pushTab: String?,
  startDay: LocalDate?,
  nav: NavHostController,
  groupId: String,
  takenAsk: MutableState<String?>,
  tab: MutableState<GroupTab?>,
  weekOf: MutableState<Long>,
  boardDay: MutableState<Long?>,
  showNotices: MutableState<Boolean>,
) {
  // A null request, or one equal to the last handled value, returns early, so calling again with
  // the same value does nothing.
  if (pushAsk == null || pushAsk == takenAsk.value) return
  takenAsk.value = pushAsk
  pushTab?.let { findTabByLabel(it) }?.let { tab.value = it }
  if (startDay != null) {
    weekOf.value = startDay.toEpochDay()
    boardDay.value = startDay.toEpochDay()
  }
  // Any other tab label only changes the tab.
  when (pushTab) {
    "chat" -> nav.navigate(GroupChatRoute(groupId))
    "announcements" -> showNotices.value = true
  }
}
