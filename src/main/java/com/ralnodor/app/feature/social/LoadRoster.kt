/*
 * Loads the gym's group roster into state after the groups store is ensured; on failure it stores
 * a user-facing message instead.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import app.AppHelpers
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.RosterEntry

suspend fun loadRoster(
    context: GymContext,
    roster: MutableState<List<RosterEntry>?>,
    problem: MutableState<String?>,
  ) {
    GroupsStore.ensure(context)
    try {
      roster.value = GroupsApi.roster(context.gymId)
    } catch (e: Throwable) {
        // The roster keeps its previous value when the call fails.
        problem.value = AppHelpers.toUserMessage(e)}
  }
