/*
 * Fills a lazy list for one gym membership, adding items in a fixed order. Which items appear
 * depends on membership status, role and the hosting lock read from gymState, while the header and
 * the static navigation item are always present.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import com.ralnodor.app.TextContentLambda
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import app.gym.model.GymMembership
import app.theme.AppColors

class GymListLambda2(
    @JvmField val membership: GymMembership,
    @JvmField val colors: AppColors,
    @JvmField val gymState: MutableState<GymState>,
    @JvmField val members: List<*>,
    @JvmField val roles: List<*>,
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val context: Context,
    @JvmField val ownerName: String,
    @JvmField val expanded: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val `$this$GymList` = p1
        // The membership header is always the first item.
        androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, a_2(GymSectionLambda2(membership, colors, 1), true, -271992266), 3)
        // The lock is read once per invocation from the current GymState value, and both
        // conditions below use that same result.
        val lock = gymState.value.getHostingLock(membership)
        // A locked membership gets the hosting header. Otherwise, active members who are not
        // owners get the members-and-roles item, so owners and inactive members get neither.
        if (lock.isLocked) {
            androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, a_2(GymHostingHeader(lock, colors, membership, 1), true, -889002117), 3)
        } else if (membership.status == GymMemberStatus.Active && membership.role != GymRole.Owner) {
            androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, a_2(GymScreenLambda3(members, roles, colors, navController, membership, context), true, -773978446), 3)
        }
        val isActive = membership.status == GymMemberStatus.Active
        // For example, an active, unlocked membership gets the owner-name item, while a locked or
        // inactive one skips it.
        if (isActive && !lock.isLocked) {
            androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, a_2(TextContentLambda(ownerName, 4), true, -933487068), 3)
        }
        androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, GymNavTarget.staticItemContent, 3)
        // This check uses membership.isActive, which is a separate property from the status
        // comparison above, and this item is always last when present.
        if (membership.isActive) {
            androidx.compose.foundation.lazy.lazyItem(`$this$GymList`, null, a_2(WorkoutWithDetails(membership, ownerName, colors, expanded, gymState, 1), true, 237721603), 3)
        }
    }
}
