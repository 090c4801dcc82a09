/*
 * Adds one lazy-list section listing all pending join requests. Each request gets its details
 * followed by Approve and Decline buttons. The buttons call into the supplied JoinRequestActions
 * and are disabled while the state is busy.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import domain.GymMember

fun LazyListScope.pendingRequestsItem(
  requests: ArrayList<GymMember>,
  state: GymUiState,
  gymId: String,
  showActions: Boolean,
  actions: JoinRequestActions,
) {
  item {
    // The count comes from the list size, e.g. three requests give "Wants to Join (3)"; an empty
    // list still draws the section with (0) and no rows.
    GymSection(title = "Wants to Join (${requests.size})") {
      requests.forEachIndexed { index, request ->
        if (index > 0) {
          SectionDivider()
        }
        Column(
          modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // showActions reaches only JoinRequestDetails; the button row below is drawn either way.
          JoinRequestDetails(state, request, gymId, showActions)
          Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PrimaryButton(
              "Approve",
              { actions.approve(request) },
              Modifier.weight(1f).height(52.dp),
              !state.isBusy,
            )
            SecondaryButton(
              "Decline",
              { actions.decline(request) },
              Modifier.weight(1f).height(52.dp),
              !state.isBusy,
            )
          }
        }
      }
    }
  }
}
