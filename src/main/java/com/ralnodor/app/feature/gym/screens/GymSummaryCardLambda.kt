/*
 * Builds one of three action rows on a gym's summary card, chosen by kind. invoke first folds the
 * modifier's state into the changed bits, runs the skip test, and then sends control to the row
 * for that kind. Each row works out a subtitle from GymState counts for the gym's id. It then
 * reuses or rebuilds a stored GymNavigationAction with its own tag (18, 23 or 24) as the tap
 * handler and passes everything to AccountScreenComponents.ActionRow. The Coach and Announcements
 * rows also pass a badge count.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import appicons.AppIcons
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymInfo
import coreicons.CoreIcons

// ActionRows for a gym: Members (kind 0), From Your Coach (kind 1), Announcements (any other kind).
class GymSummaryCardLambda(
    val screenState: GymState,
    val gym: GymInfo,
    val actions: GymScreenCallbacks,
    val kind: Int,
) : Function3<Modifier, i, Int, Unit> {
    override fun invoke(modifier: Modifier, composer: i, changed: Int) {
        var changed = changed
        // When bits 1 and 2 are both clear, they are filled in from g(modifier): 4 if it returns
        // true, otherwise 2. For example, changed 0 with g true becomes 4.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as m_2).g(modifier)) 4 else 2)
        }
        // The mask 19 keeps bits 0, 1 and 4, and the result must be exactly 18. For example,
        // changed 16 with g(modifier) false becomes 18, so D() is consulted; 20 gives 16 and never
        // skips.
        if ((changed and 19) == 18 && (composer as m_2).D()) {
            composer.Q()
            return
        }
        when (kind) {
            0 -> invoke1(modifier, composer as m_2, changed)
            1 -> invoke2(modifier, composer as m_2, changed)
            else -> invoke3(modifier, composer as m_2, changed)
        }
    }

    private fun invoke1(modifier: Modifier, composer: m_2, changed: Int) {
        val icon = AppIcons.members()
        val gym = this.gym
        val id = gym.id
        // Waiting counts appear only for a gym this user owns, and a missing map entry counts as
        // 0. An owner with 3 waiting sees "3 waiting"; a non-owner always gets the member and
        // group text.
        val waitingCount = if (screenState.isOwnerOf(id)) screenState.pendingCounts[id] ?: 0 else 0
        val sub: String
        if (waitingCount > 0) {
            sub = if (waitingCount == 1) "1 waiting" else "$waitingCount waiting"
        } else {
            val staffActiveCount = screenState.activeStaffCount(id)
            val groupCount = screenState.getGroupsForGym(id).size
            // For example, 5 active staff and 1 group give "5 members" joined by a separator to "1
            // group"; 0 groups leave just "5 members".
            val staffCountLabel = if (staffActiveCount == 1) "1 member" else "$staffActiveCount members"
            sub = if (groupCount == 0) staffCountLabel else "$staffCountLabel \u00b7 " +
                (if (groupCount == 1) "1 group" else "$groupCount groups")
        }
        composer.W(1938320146)
        // The stored handler is reused and rebuilt only when i() flags actions or gym, or the slot
        // still holds Composer.Empty. W and q(false) must stay paired around this block.
        val invalid = composer.i(actions) or composer.i(gym)
        var labelProvider: Any? = composer.M()
        if (invalid || labelProvider == Composer.Empty) {
            labelProvider = GymNavigationAction(actions, gym, 18)
            composer.g0(labelProvider)
        }
        val onClick = labelProvider as Function0<Unit>
        composer.q(false)
        // Shifting changed left by 9 and masking with 0x1c00 moves its low three bits into the
        // range ActionRow reads for the modifier, then 0x30 is OR'd in. For example, changed 4
        // gives 0x800, and 0x800 | 0x30 = 0x830.
        AccountScreenComponents.ActionRow(
            iconPainter = icon,
            label = "Members",
            sub = sub,
            modifier = modifier,
            onClick = onClick,
            composer = composer,
            changed = (changed shl 9 and 0x1c00) or 0x30,
            changed1 = 0x70
        )
    }

    private fun invoke2(modifier: Modifier, composer: m_2, changed: Int) {
        val icon = CoreIcons.inbox()
        val gym = this.gym
        val id2 = gym.id
        // An empty inbox reads "Nothing sent yet". Otherwise a pending count of 0 gives "All
        // added", and any other count uses the plural form, so 1 shows as "1 waiting".
        val with2 = screenState.getInboxForGym(id2)
        val sub2 = if (with2.isEmpty()) "Nothing sent yet"
        else {
            val pending = screenState.countPendingInbox(id2)
            if (pending == 0) "All added" else "$pending waiting"
        }
        // The badge count is fetched separately from the subtitle, so it is computed even when the
        // inbox is empty.
        val countPendingInbox2 = screenState.countPendingInbox(gym.id)
        composer.W(1938371797)
        val invalid = composer.i(actions) or composer.i(gym)
        var labelProvider: Any? = composer.M()
        if (invalid || labelProvider == Composer.Empty) {
            labelProvider = GymNavigationAction(actions, gym, 23)
            composer.g0(labelProvider)
        }
        val onClick = labelProvider as Function0<Unit>
        composer.q(false)
        AccountScreenComponents.ActionRow(
            iconPainter = icon,
            label = "From Your Coach",
            sub = sub2,
            modifier = modifier,
            count = countPendingInbox2,
            onClick = onClick,
            composer = composer,
            changed = (changed shl 9 and 0x1c00) or 0x30,
            changed1 = 96
        )
    }

    private fun invoke3(modifier: Modifier, composer: m_2, changed: Int) {
        val icon = CoreIcons.announcements()
        val gym = this.gym
        val id = gym.id
        val with = screenState.getAnnouncementsForGym(id)
        // With no announcements, the load-failed flag takes precedence, so a failed load shows
        // "Couldn't load" instead of "Nothing posted".
        val sub = if (with.isEmpty()) {
            if (screenState.announcementsLoadFailed) "Couldn't load" else "Nothing posted"
        } else {
            val count = screenState.countVisibleAnnouncements(id)
            // For example, 1 gives "1 new announcement", 4 gives "4 new announcements", and 0
            // gives "All caught up".
            if (count == 0) "All caught up"
            else if (count == 1) "1 new announcement" else "$count new announcements"
        }
        val countVisibleAnnouncements = screenState.countVisibleAnnouncements(gym.id)
        composer.W(1938277173)
        val invalid = composer.i(actions) or composer.i(gym)
        var labelProvider2: Any? = composer.M()
        if (invalid || labelProvider2 == Composer.Empty) {
            labelProvider2 = GymNavigationAction(actions, gym, 24)
            composer.g0(labelProvider2)
        }
        val onClick = labelProvider2 as Function0<Unit>
        composer.q(false)
        // This row passes 96 as changed1, as the Coach row does, while the Members row passes
        // 0x70.
        AccountScreenComponents.ActionRow(
            iconPainter = icon,
            label = "Announcements",
            sub = sub,
            modifier = modifier,
            count = countVisibleAnnouncements,
            onClick = onClick,
            composer = composer,
            changed = (changed shl 9 and 0x1c00) or 0x30,
            changed1 = 96
        )
    }
}
