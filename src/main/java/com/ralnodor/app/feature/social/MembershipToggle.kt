/*
 * Bundles the inputs for a checkbox-style toggle into a two-argument callback whose item and
 * checked flag arrive at tap time. Each constructor fills the shared untyped slots and fixes the
 * mode: 0 for roster membership, 1 for leaderboard metric hiding. invoke casts the slots back by
 * mode and hands the actual work to a coroutine on scope.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.LeaderboardState
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.data.RosterEntry
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 toggles a group member's selection, other modes toggle a leaderboard metric.
class MembershipToggle : (Any?, Boolean) -> Unit {
    val mode: Int
    val current: Any?
    val scope: CoroutineScope
    val selectionState: MutableState<Any?>
    val subject: Any?
    val context: Any?
    val statusState: MutableState<Any?>

    constructor(
        selected: Set<String>,
        scope: CoroutineScope,
        membersState: MutableState<Any?>,
        group: GymGroup,
        backend: GymContext,
        statusState: MutableState<Any?>,
    ) {
        this.mode = 0
        // Snapshot of selected user ids taken at construction; every invoke derives the new
        // selection from this set, not from earlier invokes on the same instance.
        this.current = selected
        this.scope = scope
        this.selectionState = membersState
        this.subject = group
        this.context = backend
        this.statusState = statusState
    }

    constructor(
        scope: CoroutineScope,
        groupId: String,
        haptics: Haptics,
        metricState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        pendingOp: MutableIntState,
    ) {
        this.mode = 1
        this.scope = scope
        this.current = groupId
        this.subject = haptics
        this.selectionState = metricState
        this.statusState = statusState
        this.context = pendingOp
    }

    override fun invoke(item: Any?, checked: Boolean) {
        when (mode) {
            0 -> {
                val entry = item as RosterEntry
                val selected = current as Set<String>
                // Example: with {"a","b"} captured, checking user "c" writes {"a","b","c"} and
                // unchecking "a" writes {"b"}; adding an id already present or removing one that
                // is absent leaves the set unchanged.
                val updated = if (checked) selected + entry.userId else selected - entry.userId
                // The selection state is written before the membership request is launched, so the
                // new value is visible without waiting for the request.
                selectionState.value = updated
                scope.launch {
                    toggleMembership(
                        subject as GymGroup,
                        entry,
                        checked,
                        context as GymContext,
                        statusState as MutableState<String?>,
                        selectionState as MutableState<List<RosterEntry>?>,
                    )
                }
            }
            else -> {
                // In this mode item is the metric name, and checked is passed through unchanged as
                // the first argument along with the group id.
                val metric = item as String
                scope.launch {
                    setLeaderboardMetricHidden(
                        checked,
                        metric,
                        current as String,
                        subject as Haptics,
                        selectionState as MutableState<MyPrivacy>,
                        statusState as MutableState<LeaderboardState>,
                        context as MutableIntState,
                    )
                }
            }
        }
    }
}
