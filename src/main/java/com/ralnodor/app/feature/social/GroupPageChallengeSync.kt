package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.social.ui.GroupTab

/**
 * Switches the group page to the Challenges tab and opens the invited challenge’s
 * detail. A pending invite is only consumed when it belongs to this group;
 * otherwise it’s left intact for the group it was sent to.
 */
internal fun syncGroupChallenge(
    groupId: String,
    asked: State<Pair<String, String>?>,
    tab: MutableState<GroupTab>,
    openChallenge: MutableState<String?>,
) {
    // A null value means no pending invite, so the tab and detail are left as they are.
    val invite = asked.value ?: return
    // The pair's first value is the target group; an invite for another group is not consumed
    // here.
    if (invite.first != groupId) return
    tab.value       = GroupTab.Challenges
    openChallenge.value = invite.second
    pendingChallengeInvite.value = null
}
