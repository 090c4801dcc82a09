package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymRole
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * Coroutine bodies the roster, member detail and past members screens launch through
 * [RosterLaunchAction], under the names their decompiled callers give them. Each gets the gym id and
 * the roster row; the trailing Continuation is the compiled coroutine's, null here.
 */

/** A join request's Approve. */
class `RosterKt$RosterScreen$6$1$1$1`(
    private val gymId: String,
    private val entry: GymRosterEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.approveRequest(gymId, entry.userId)
    }
}

/** Member detail: coach access taken back. */
class `RosterKt$MemberDetailScreen$4$1$1`(
    private val gymId: String,
    private val entry: GymRosterEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.setMemberRole(gymId, entry.userId, GymRole.Member)
    }
}

/** Member detail: made a coach. */
class `RosterKt$MemberDetailScreen$5$1$1`(
    private val gymId: String,
    private val entry: GymRosterEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.setMemberRole(gymId, entry.userId, GymRole.Coach)
    }
}

/** Past members: Restore puts the member back under the join requests, then the roster is read again. */
class `RosterKt$PastMembersScreen$2$1$1$1$1$1$1$2$1$1`(
    private val gymId: String,
    private val entry: GymRosterEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pastMembersSetPending(gymId, entry)
        GymAccount.refreshRoster(gymId)
    }
}
