/*
 * Adds or removes an entry's user in a group, stores any failure as a message, then refreshes
 * groups and clears the member list.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import app.AppHelpers
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.RosterEntry

suspend fun toggleMembership(
    group: GymGroup,
    entry: RosterEntry,
    join: Boolean,
    context: GymContext,
    problem: MutableState<String?>,
    members: MutableState<List<RosterEntry>?>,
  ) {
    // Clearing first means an old message is gone once a later call succeeds.
    problem.value = null
    try {
      GroupsApi.setGroupMembership(
        group.id,
        entry.userId,
        join,
      )
    } catch (e: Throwable) {
        problem.value = AppHelpers.toUserMessage(e)
      members.value = null
    }
    // Runs even after a failed call, because the catch does not return.
    GroupsStore.refresh(context)
    members.value = null
  }
