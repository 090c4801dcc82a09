/*
 * Builds the staff home card for one gym as two sections, Employees and Operations, each a column
 * of tappable rows separated by dividers. Row subtitles are derived on each composition from the
 * repository's waiver documents, groups, dues progress and announcements, from the membership
 * settings, and from the remember helpers for schedule, expiring and collections. Every click only
 * forwards to the handlers, mostly through onOpenGymFeature with the matching GymFeature and the
 * gym. Rows that can be hidden carry their own leading or trailing divider, so no two dividers
 * ever end up next to each other.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.gym.GymState as GymRepository
import com.ralnodor.app.feature.gym.collections.rememberCollectionsValue as formatOpenCount
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.reports.rememberExpiringValue
import com.ralnodor.app.feature.gym.ui.GymUiComponents.RowDivider
import com.ralnodor.app.feature.gym.schedule.rememberScheduleLine
import java.util.Locale
import app.gym.model.GymDuesPeriod
import app.gym.model.GymMembership
import util.AppHelpers.Companion.containsString
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Storefront

@Composable
internal fun GymSummaryCard(
    gym: GymInfo,
    settings: GymMembership,
    navigator: GymHomeHandlers,
    gymRepository: GymRepository
) {
    WodSection("Employees") {
        WodRow(
            icon = Icons.Filled.Share,
            title = "Invite Members",
            subtitle = "Guide with your code",
            onClick = { navigator.onInviteStaff() },
        )
        RowDivider()
        // Counts only documents marked active whose gymId equals this gym's
        // id.
        val waiverActiveCount = gymRepository.waiverDocuments
            .count { it.gymId == gym.id && it.isActive }
        WodRow(
            icon = Icons.Filled.Description,
            title = "Waivers",
            subtitle = when (waiverActiveCount) {
                // Zero and one get their own wording, and any larger count is interpolated, so 4
                // active waivers reads "4 active".
                0 -> "None yet"
                1 -> "1 active"
                else -> "$waiverActiveCount active"
            },
            onClick = { navigator.onOpenGymFeature(GymFeature.Waivers, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.Filled.Storefront,
            title = "Gym Details",
            onClick = { navigator.onEditGym(settings) },
        )
    }
    WodSection("Operations") {
        // Only the size of the group list is used; a gym with no groups gets an empty subtitle
        // rather than "0 groups".
        val managedGroups = gymRepository.getGroupsForGym(gym.id).size
        WodRow(
            icon = Icons.Filled.People,
            title = "Members",
            subtitle = when (managedGroups) { 0 -> ""; 1 -> "1 group"; else -> "$managedGroups groups" },
            onClick = { navigator.onOpenGymFeature(GymFeature.Members, gym) },
        )
        RowDivider()
        WodRow(
            icon = app.icons.c_2.d(),
            title = "Check-ins",
            onClick = { navigator.onOpenGymFeature(GymFeature.CheckIns, gym) },
        )
        RowDivider()
        // The Schedule row appears only when rememberScheduleLine returns non-null text, and its
        // divider sits inside the if so that hiding the row removes exactly one divider.
        val scheduleLine = rememberScheduleLine(gym.id, isStaff = true)
        if (scheduleLine != null) {
            WodRow(
                icon = Icons.Filled.CalendarMonth,
                title = "Schedule",
                subtitle = scheduleLine,
                onClick = { navigator.onOpenGymFeature(GymFeature.Schedule, gym) },
            )
            RowDivider()
        }
        WodRow(
            icon = Icons.Filled.Schedule,
            title = "Shifts",
            onClick = { navigator.onOpenGymFeature(GymFeature.Shifts, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.Filled.PointOfSale,
            title = "Sell",
            onClick = { navigator.onOpenGymFeature(GymFeature.Sell, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.Filled.Groups,
            title = "Guests",
            onClick = { navigator.onOpenGymFeature(GymFeature.Guests, gym) },
        )
        RowDivider()
        // Whatever rememberExpiringValue returns is passed straight through as the subtitle, with
        // no formatting here.
        val expiringLine = rememberExpiringValue(gym.id)
        WodRow(
            icon = Icons.Filled.EventBusy,
            title = "Expiring",
            subtitle = expiringLine,
            onClick = { navigator.onOpenGymFeature(GymFeature.Expiring, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.Filled.Payments,
            title = "Payments",
            onClick = { navigator.onOpenGymFeature(GymFeature.Payments, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.AutoMirrored.Filled.ReceiptLong,
            title = "Collections",
            subtitle = formatOpenCount(gym.id),
            onClick = { navigator.onOpenGymFeature(GymFeature.Collections, gym) },
        )
        // Dues is shown only for gyms with duesOn set, and the divider is placed before the row so
        // the following divider stays correct either way.
        if (gym.duesOn) {
            RowDivider()
            WodRow(
                icon = Icons.Filled.MonetizationOn,
                title = "Dues",
                subtitle = run {
                    // The subtitle always starts from the full month name of the current dues
                    // period in the device's default locale.
                    val m = GymDuesPeriod.currentPeriod()
                    val monthName = java.time.Month.of(m.month)
                        .getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault())
                    val summary = gymRepository.duesProgress[gym.id]
                    // Progress text needs a summary with a positive target; otherwise only the
                    // month name shows. With target 10 and done 7 it reads "<month> · 3 to go",
                    // and with done at or above 10 it reads "<month> done".
                    if (summary != null && summary.target > 0) {
                        if (summary.done >= summary.target) "$monthName done"
                        else "$monthName · ${(summary.target - summary.done).coerceAtLeast(0)} to go"
                    } else monthName
                },
                onClick = { navigator.onOpenGymFeature(GymFeature.Dues, gym) },
            )
        }
        RowDivider()
        WodRow(
            icon = Icons.Filled.Campaign,
            title = "Announcements",
            subtitle = when {
                // An empty announcement list yields "Couldn't load" when the load-failed flag is
                // set and "None yet" when it isn't. A non-empty list shows the visible count
                // instead, where 0 gives an empty subtitle and 3 gives "3 new".
                gymRepository.getAnnouncementsForGym(gym.id).isEmpty() ->
                    if (gymRepository.announcementsLoadFailed) "Couldn't load" else "None yet"
                else -> {
                    val visible = gymRepository.countVisibleAnnouncements(gym.id)
                    when (visible) {
                        0 -> ""
                        1 -> "1 new"
                        else -> "$visible new"
                    }
                }
            },
            onClick = { navigator.onOpenGymFeature(GymFeature.Announcements, gym) },
        )
        RowDivider()
        val choice = when {
            // showOnLeaderboard is compared with false, so both null and true select Gym.
            // showInGroups is consulted only when it is explicitly false, and Coaches is the
            // fallback when both checks fail.
            settings.showOnLeaderboard != false -> LeaderboardChoice.Gym
            settings.showInGroups -> LeaderboardChoice.Groups
            else -> LeaderboardChoice.Coaches
        }
        WodRow(
            icon = Icons.Filled.Leaderboard,
            title = "Leaderboard",
            subtitle = choice.shortTitle,
            onClick = { navigator.onOpenGymFeature(GymFeature.Leaderboard, gym) },
        )
        RowDivider()
        WodRow(
            icon = Icons.Filled.Lock,
            title = "Privacy",
            subtitle = if (settings.shareScores) "Scores shared" else "Scores private",
            onClick = { navigator.onOpenGymFeature(GymFeature.Privacy, gym) },
        )
    }
}
