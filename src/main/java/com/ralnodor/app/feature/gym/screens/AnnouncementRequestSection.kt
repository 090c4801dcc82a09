/*
 * Adds one lazy-list item that draws a single pending announcement request as a card. The card
 * shows an optional bold title, the body, a caption, and Approve/Decline buttons. The caption
 * names the requester, found among the gym's coaches in the given state, then the request time
 * and, for notifying requests, a note. The buttons pass the same request back through the caller's
 * callbacks and are disabled while the state is busy.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import theme.SoupColors
import theme.SoupType
import theme.withWeight
import util.sameUserId

/**
 * Emits exactly one list item per call, so the caller invokes it once per request it wants listed.
 */
fun LazyListScope.announcementRequestItem(
  request: GymAnnouncementRequest,
  colors: SoupColors,
  state: GymUiState,
  gymId: String,
  onApprove: (GymAnnouncementRequest) -> Unit,
  onDecline: (GymAnnouncementRequest) -> Unit,
) {
  item {
    GymSection {
      Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Copied into a local so the null check below smart-casts it to String for Text.
        val title = request.title
        if (title != null) {
          Text(
            text = title,
            color = colors.textPrimary,
            style = withWeight(SoupType.title, androidx.compose.ui.text.font.FontWeight.W700),
          )
        }
        // Without a title the body takes the primary text color.
        Text(
          text = request.body,
          color = if (request.title == null) colors.textPrimary else colors.textSecondary,
          style = SoupType.body,
        )
        val requestedBy = request.requestedBy
        // Falls back to a generic label when the requester is not among the gym's coaches.
        val requester = if (requestedBy != null) {
          // The first coach whose id matches by sameUserId wins; a matched coach with a null
          // displayName also gets the generic label.
          state.coachesOf(gymId).firstOrNull { sameUserId(it.userId, requestedBy) }?.displayName ?: "A coach"
        } else {
          "A coach"
        }
        // Parts are joined with a spaced middle dot, e.g. a notifying request from an unknown
        // coach reads "A coach · <time> · members get a notification if you approve".
        val meta = buildList {
          add(requester)
          add(request.createdAt.formatTimestamp(false))
          if (request.notify) {
            add("members get a notification if you approve")
          }
        }.joinToString(" \u00b7 ")
        Text(
          text = meta,
          color = colors.textSecondary,
          style = SoupType.caption,
        )
        Row(
          modifier = Modifier.padding(top = 4.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // Both buttons take weight 1f, so they split the row evenly; each is enabled only when
          // state.isBusy is false.
          PrimaryButton(
            "Approve",
            { onApprove(request) },
            Modifier.weight(1f).height(52.dp),
            !state.isBusy,
          )
          SecondaryButton(
            "Decline",
            { onDecline(request) },
            Modifier.weight(1f).height(52.dp),
            !state.isBusy,
          )
        }
      }
    }
  }
}
